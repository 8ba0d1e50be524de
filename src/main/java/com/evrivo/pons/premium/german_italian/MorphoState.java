package com.evrivo.pons.premium.german_italian;

import com.evrivo.morphology.WordForm;

/**
 * Word forms found for a looked-up word. Mode 1 shows them after the article (the word is an inflected
 * form of the entry), mode 5 before the title (the entry word itself is listed as a form).
 */
public final class MorphoState {
    public final String word;
    public final WordForm[] forms;
    private final int mode;

    public MorphoState(String word, WordForm[] forms, int mode) {
        this.word = word;
        // The array is kept as passed, not copied, so later changes by the caller show here.
        this.forms = forms;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
