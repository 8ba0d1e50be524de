package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.widget.Toast;

import java.util.Locale;

/**
 * Helpers of the screens.
 */
public final class Utils {
    private static Typeface typeface;

    private Utils() {
    }

    /** The word as the morphology base writes it: trimmed, lower case. */
    public static String normalizeWord(String word) {
        // Locale.ROOT keeps the result independent of the device language.
        return word.trim().toLowerCase(Locale.ROOT);
    }

    /** The bundled DejaVu Sans, which has the phonetic alphabet. */
    public static synchronized Typeface getTypeface(Context context) {
        // Created once and shared; synchronized so two threads never both load it.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return typeface;
    }

    /** A build flag: a string resource that reads "true". */
    public static boolean isFlagSet(Context context, int id) {
        // The check is case-insensitive, so "TRUE" counts; any other text is false.
        return Boolean.parseBoolean(context.getString(id));
    }

    public static String getTitle(Context context, String name) {
        return context.getString(R.string.name) + ": " + name;
    }

    /** The code of a language (its two letters as one number), as the engine's texts are keyed. */
    public static int getLanguageCode(Context context, int languageId) {
        String code = Language.fromId(languageId).getCode();
        // E.g. "de" gives (100 << 8) | 101 = 25701. Codes that are not two letters long give 0.
        return code.length() == 2 ? (code.charAt(0) << 8) | code.charAt(1) : 0;
    }

    /** True when the item has an article; else says so. */
    public static boolean isWordFound(Start start, WordItem item, Dictionary dictionary) {
        // Not found means no item, or index -1 with no reference; the toast quotes the input text.
        if (item == null || (item.getIndex() == -1 && item.getReference() == null)) {
            Toast.makeText(start, start.getString(R.string.not_found, start.panel.getInputWidget().getEditText().getText()),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Opens the word's article on the start screen (StartHandler message 4). */
    public static void openWord(Start start, String word, int language) {
        // The language is selected before message 4 is queued, so the load uses it.
        start.selectLanguage(language);
        Message message = start.handler.obtainMessage(4);
        message.getData().putString("word", word);
        start.handler.sendMessage(message);
    }

    /** Asks whether to add the word to the flash cards (dialog 3). */
    public static void addWordToCards(Start start, WordItem item) {
        ClientState.setCurrentWord(item);
        // removeDialog makes showDialog rebuild dialog 3 for the new current word.
        start.removeDialog(3);
        start.showDialog(3);
    }

    /** The build activates serial numbers with the vendor's server. */
    public static boolean a(Context context) {
        return isFlagSet(context, R.string.serial_activation);
    }
}
