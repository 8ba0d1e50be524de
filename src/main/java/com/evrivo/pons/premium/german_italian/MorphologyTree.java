package com.evrivo.pons.premium.german_italian;

import com.evrivo.engine.sldTree;

/**
 * Style of the morphology section: the forms in dark blue, the form names in grey italics.
 */
public class MorphologyTree extends sldTree {
    /**
     * True for the form names (grey italics), false for the forms themselves (dark blue).
     */
    public MorphologyTree(boolean names) {
        italic = names;
        color = names ? 0x666666 : 0x000080;
    }
}
