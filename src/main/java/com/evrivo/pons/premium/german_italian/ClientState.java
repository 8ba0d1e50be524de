package com.evrivo.pons.premium.german_italian;

/**
 * State shared by the app's screens and services in one process: the current word and its article,
 * the typed text and the display settings.
 */
public final class ClientState {
    /** The article rendered last. */
    public static Translation article;
    /**
     * These are static fields, so they last only as long as the process does.
     */
    private static WordItem currentWord;
    /**
     * Starts as "" rather than null, but putTypedText stores whatever it is given.
     */
    private static String typedText = "";
    private static boolean initialized;
    /**
     * Stays 100 until init is called.
     */
    private static int baseFontSize = 100;
    private static int screenWidth;

    private ClientState() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** @param fontSize base font size in percent, from Start.createClientSettings */
    public static void init(int fontSize) {
        baseFontSize = fontSize;
        initialized = true;
    }

    public static int getBaseFontSize() {
        return baseFontSize;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static WordItem getCurrentWord() {
        return currentWord;
    }

    public static void setCurrentWord(WordItem word) {
        currentWord = word;
    }

    public static Dictionary getCurrentDictionary() {
        // Returns null while no word is set.
        return currentWord != null ? currentWord.getDictionary() : null;
    }

    public static String getTypedText() {
        return typedText;
    }

    public static void putTypedText(String text) {
        typedText = text;
    }
}
