package com.evrivo.pons.premium.german_italian;

import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

/**
 * A table of an article: the blocks from its opening to its closing metadata block.
 */
public class TranslationUtils$Table {
    public final String name;
    public final TranslationStyledBlock startBlock;
    public TranslationStyledBlock endBlock;

    public TranslationUtils$Table(String name, TranslationStyledBlock startBlock) {
        this.name = name;
        this.startBlock = startBlock;
    }

    public TranslationStyledBlock getStartBlock() {
        return startBlock;
    }

    public TranslationStyledBlock getEndBlock() {
        return endBlock;
    }
}
