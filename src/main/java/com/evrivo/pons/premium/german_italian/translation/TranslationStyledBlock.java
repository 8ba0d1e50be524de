package com.evrivo.pons.premium.german_italian.translation;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;

/**
 * A doubly linked text block carrying its style, its type and the language it was created with.
 */
public class TranslationStyledBlock {
	public char chars[];
	public int length; // length of data
	public TranslationStyledBlock$Style style;
	public TranslationStyledBlock$StyledBlockType type;
	public boolean formattable;
	public boolean linked;
	public boolean tagged;
	public int language;
	public TranslationStyledBlock previous;
	public TranslationStyledBlock next;

	public TranslationStyledBlock(int length) {
		chars = new char[length];
		this.length = length;
	}

	/**
	 * This copies the characters from start to the end of other. Flags and links are not copied,
	 * so formattable, linked and tagged start false and previous and next start null.
	 */
	public TranslationStyledBlock(TranslationStyledBlock other, int start) {
		this(other.length - start);
		System.arraycopy(other.chars, start, chars, 0, length);
		style = other.style;
		type = other.type;
		language = other.language;
	}

	public TranslationStyledBlock(char buffer[], sldTree tree) {
		this(buffer, tree, tree.getLanguage());
	}

	public TranslationStyledBlock(char buffer[], sldTree tree, int language) {
		style = new TranslationStyledBlock$Style(tree);
		this.language = language;
		// Language 2 becomes a phonetic block, 3 a metadata block, and any other value a text
		// block.
		switch (language) {
			case 2:
				type = TranslationStyledBlock$StyledBlockType.BlockTypePhonetic;
				break;
			case 3:
				type = TranslationStyledBlock$StyledBlockType.BlockTypeMetaData;
				break;
			default:
				type = TranslationStyledBlock$StyledBlockType.BlockTypeText;
				break;
		}

		char tempBuffer[];
		switch (type) {
			case BlockTypeMetaData:
				// Metadata is copied up to the length reported by strWLen, without normalization.
				int textLen = sldStr.strWLen(buffer);
				tempBuffer = new char[textLen];
				System.arraycopy(buffer, 0, tempBuffer, 0, textLen);
				break;
			default:
				tempBuffer = normalize(buffer);
				break;
		}

		chars = tempBuffer;
		// Length is measured again with strWLen over the new array rather than taken from the
		// source.
		length = sldStr.strWLen(chars);
	}

	/**
	 * Transformations to normalize input data.
	 *
	 * @param src source data
	 * @return normalized source data
	 */
	private static char[] normalize(char[] src) {
		// The output has the same length as the input, because each character maps to exactly one
		// character.
		final int strLen = sldStr.strWLen(src);
		char[] dst = new char[strLen];
		int dstInd = 0;
		for (int i = 0; i < strLen; i++) {
			switch (src[i]) {
				case '\u032c':
					dst[dstInd++] = '\u032e';
					break;
				// Both of these characters are rewritten as U+FEFF.
				case '\u200d':
				case '\u2060':
					dst[dstInd++] = '\ufeff';
					break;
				default:
					dst[dstInd++] = src[i];
			}
		}

		return dst;
	}

	public final String getText() {
		return new String(chars, 0, length);
	}

	/**
	 * Compares block by style parameters
	 *
	 * @param block block to compare with
	 * @return true if both blocks have the same style parameters
	 */
	public final boolean isSameStyle(TranslationStyledBlock block) {
		return type == block.type
			&& style.equals(block.style)
			&& linked == block.linked
			&& tagged == block.tagged;
	}
}
