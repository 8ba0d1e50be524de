/*
 * Holds the loaded dictionaries and finds one by engine id or by translation direction, returning
 * the first match in list order or null; close closes each of them.
 */
package com.evrivo.pons.premium.german_italian;

import java.util.List;

/**
 * The dictionaries of the installed base; the first is the default one.
 */
public class Bundle {
    private final List<Dictionary> dictionaries;

    Bundle(List<Dictionary> dictionaries) {
        this.dictionaries = dictionaries;
    }

    public Dictionary getDictionary(int id) {
        for (Dictionary dictionary : dictionaries) {
            if (dictionary.getId() == id) {
                return dictionary;
            }
        }
        return null;
    }

    public Dictionary getDictionary(Direction direction) {
        for (Dictionary dictionary : dictionaries) {
            // Direction.equals compares source and target ids, so a Direction newly built by the
            // caller still matches.
            if (dictionary.getDirection().equals(direction)) {
                return dictionary;
            }
        }
        return null;
    }

    public Dictionary getDefaultDictionary() {
        // The first entry is the default; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return dictionaries.get(0);
    }

    final void close() {
        for (Dictionary dictionary : dictionaries) {
            dictionary.close();
        }
    }
}
