package com.evrivo.pons.premium.german_italian.translation;

/**
 * Block types
 */
public enum TranslationStyledBlock$StyledBlockType {
	BlockTypeText,
	BlockTypePhonetic,
	BlockTypeMetaData,
	/**
	 * This value is never assigned by the TranslationStyledBlock constructors.
	 */
	BlockTypeMorphoNoPressed
}
