package com.evrivo.pons.premium.german_italian.translation.formatter;

/**
 * Whether tables are written out in the article (VISIBLE) or stand as a link to their own page (GONE).
 */
public enum TranslationFormatter$TableState {
	VISIBLE,
	GONE
}
