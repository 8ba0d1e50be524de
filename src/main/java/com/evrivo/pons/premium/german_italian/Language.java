package com.evrivo.pons.premium.german_italian;

/**
 * Languages of the base and of the user interface; NONE stands for a code the app does not know.
 */
public enum Language {
    NONE("", -1),
    ENGLISH("en", 0),
    GERMAN("de", 1),
    ITALIAN("it", 2);

    private final String code;
    private final int id;

    Language(String code, int id) {
        this.code = code;
        this.id = id;
    }

    /**
     * A null or unknown code gives NONE.
     */
    public static Language fromCode(String code) {
        for (Language language : values()) {
            // NONE is skipped, so it only comes back as the fallback; case is ignored, so "DE"
            // gives GERMAN.
            if (language != NONE && language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return NONE;
    }

    /** Language of a locale such as "de_DE"; English when the app does not know it. */
    public static Language fromLocale(String locale) {
        // Only the part before the first '_' or '-' counts: "it-IT" gives ITALIAN, "fr_FR" gives
        // ENGLISH.
        Language language = fromCode(locale.split("[_-]")[0]);
        return language == NONE ? ENGLISH : language;
    }

    public static Language fromId(int id) {
        for (Language language : values()) {
            if (language.id == id) {
                return language;
            }
        }
        // Ids other than 0 to 2 give NONE.
        return NONE;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
