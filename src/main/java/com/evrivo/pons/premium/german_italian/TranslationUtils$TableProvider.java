package com.evrivo.pons.premium.german_italian;

/**
 * The tables that a formatter has met in an article.
 */
public interface TranslationUtils$TableProvider {
    TranslationUtils$Table findTable(String name);

    void releaseTable(TranslationUtils$Table table);
}
