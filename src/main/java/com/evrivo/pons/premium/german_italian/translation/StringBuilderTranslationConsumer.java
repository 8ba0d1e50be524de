package com.evrivo.pons.premium.german_italian.translation;

/**
 * Translation consumer that collects the output in a StringBuilder.
 */
public class StringBuilderTranslationConsumer implements TranslationConsumer {
	private StringBuilder builder = new StringBuilder();

	@Override
	public final CharSequence getContent() {
		// This returns the live builder rather than a copy, so later appends show up in content
		// already handed out.
		return builder;
	}

	@Override
	public final void append(CharSequence seq) {
		builder.append(seq);
	}
}
