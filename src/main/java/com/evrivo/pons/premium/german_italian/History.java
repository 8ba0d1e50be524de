/*
 * Keeps one list of opened words for the whole process, newest first and each word once. Add moves
 * a word to the front and then calls every registered listener on the calling thread.
 */
package com.evrivo.pons.premium.german_italian;

import java.util.ArrayList;
import java.util.List;

/**
 * The words whose articles were opened, newest first.
 */
final class History {
    interface ChangeListener {
        void onHistoryChanged();
    }

    private static final List<String> words = new ArrayList<>();
    private static final List<ChangeListener> listeners = new ArrayList<>();

    private History() {
    }

    static void add(String word) {
        // Removing first keeps each word once: adding "b" to [a, b, c] gives [b, a, c].
        words.remove(word);
        words.add(0, word);
        for (ChangeListener listener : listeners) {
            listener.onHistoryChanged();
        }
    }

    static String get(int position) {
        return words.get(position);
    }

    static int size() {
        return words.size();
    }

    static void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    static void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
