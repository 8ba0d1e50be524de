package com.evrivo.pons.premium.german_italian.translation.builder;

import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

/**
 * Interface to notify about blocks creation.
 */
public interface BaseBuilder$IBlockCreated {
	/**
	 * Callback for event of single block creation.
	 *
	 * @param block created block
	 */
	void onBlockCreated(TranslationStyledBlock block);
}
