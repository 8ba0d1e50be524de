package com.evrivo.pons.premium.german_italian.translation;

/**
 * Provides abstract interface to render translation results.
 */
public interface TranslationConsumer {
	/**
	 * Gets resulting text.
	 *
	 * @return resulting text
	 */
	CharSequence getContent();

	/**
	 * Appends the specified char sequence.
	 *
	 * @param seq sequence to append
	 */
	void append(CharSequence seq);
}
