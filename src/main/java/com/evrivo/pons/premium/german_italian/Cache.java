package com.evrivo.pons.premium.german_italian;

import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The distinct styles of one article, in the order they were first added; a style's index names its
 * CSS class.
 */
public class Cache {
    private final List<TranslationStyledBlock.Style> styles = new ArrayList<>();

    public void addStyle(TranslationStyledBlock.Style style) {
        // Style.equals decides duplicates, so equal styles share one index and one class.
        if (!styles.contains(style)) {
            styles.add(style);
        }
    }

    public int getStyleIndex(TranslationStyledBlock.Style style) {
        // Returns -1 for a style that was never added.
        return styles.indexOf(style);
    }

    public List<TranslationStyledBlock.Style> getStyles() {
        // This is the live list, so clear() empties what callers already hold.
        return styles;
    }

    public void clear() {
        styles.clear();
    }
}
