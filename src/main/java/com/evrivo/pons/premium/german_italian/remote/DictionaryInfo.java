package com.evrivo.pons.premium.german_italian.remote;

/**
 * What the service tells other applications about one dictionary.
 */
final class DictionaryInfo {
    /**
     * Plain fields that are set directly. Until they are filled, strings are null and numbers 0.
     */
    String action;
    String author;
    int dictId;
    String dictName;
    String dir;
    int countArticles;
    String shortName;
    String version;
    String webUrl;
}
