/*
 * Holds one run of translation text as a char array, together with its style, type, flags and
 * links to the neighbouring blocks. The tree constructor picks a type from the language number. It
 * copies metadata text as it is and normalizes every other type. Style reads bold, italic,
 * underline, size, colour, level and link type from the tree. Its toString writes them out as a
 * CSS rule body. Its equals and hashCode let isSameStyle compare blocks by value.
 */
package com.evrivo.pons.premium.german_italian.translation;

import android.graphics.Color;

import com.evrivo.engine.sldStr;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.premium.german_italian.ClientState;

public class TranslationStyledBlock {
	public char chars[];
	/**
	 * getText reads this many chars, not chars.length. The tree constructor sets it from strWLen
	 * of the final array.
	 */
	public int length; // length of data
	public Style style;
	public StyledBlockType type;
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
	 * Copies the tail of another block from start. For example, a 10-char block with start 4 gives
	 * a 6-char block holding chars 4 to 9. Only style, type and language carry over, and style is
	 * shared by reference. The flags stay false and the links stay null.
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
		style = new Style(tree);
		this.language = language;
		// Language 2 gives a phonetic block, 3 gives a metadata block and any other value gives a
		// text block. BlockTypeMorphoNoPressed is never chosen here.
		switch (language) {
			case 2:
				type = StyledBlockType.BlockTypePhonetic;
				break;
			case 3:
				type = StyledBlockType.BlockTypeMetaData;
				break;
			default:
				type = StyledBlockType.BlockTypeText;
				break;
		}

		char tempBuffer[];
		switch (type) {
			case BlockTypeMetaData:
				// Metadata is copied without normalization, trimmed to the strWLen count of the
				// buffer.
				int textLen = sldStr.strWLen(buffer);
				tempBuffer = new char[textLen];
				System.arraycopy(buffer, 0, tempBuffer, 0, textLen);
				break;
			default:
				tempBuffer = normalize(buffer);
				break;
		}

		chars = tempBuffer;
		length = sldStr.strWLen(chars);
	}

	/**
	 * Transformations to normalize input data.
	 *
	 * @param src source data
	 * @return normalized source data
	 */
	private static char[] normalize(char[] src) {
		// Each source char yields exactly one output char, so dst is filled to strLen with no
		// gaps.
		final int strLen = sldStr.strWLen(src);
		char[] dst = new char[strLen];
		int dstInd = 0;
		for (int i = 0; i < strLen; i++) {
			switch (src[i]) {
				// A combining caron below (U+032C) becomes a combining breve below (U+032E).
				case '\u032c':
					dst[dstInd++] = '\u032e';
					break;
				// A zero width joiner (U+200D) and a word joiner (U+2060) both become a zero width
				// no-break space (U+FEFF).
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
		// Text, language and formattable are not compared, so blocks with different text can still
		// match.
		return type == block.type
			&& style.equals(block.style)
			&& linked == block.linked
			&& tagged == block.tagged;
	}

	/**
	 * Text style of a translation block, taken from the translation tree.
	 */
	public static class Style {
		int fontSize;
		boolean underline;
		/**
		 * A bold and italic tree gives flags 3.
		 */
		int flags; // bit fields: 1 - bold, 2 - italic
		int color;
		int level;
		int linkType;

		/**
		 * @param other style is copied within c-tor
		 */
		public Style(Style other) {
			fontSize = other.fontSize;
			underline = other.underline;
			flags = other.flags;
			color = other.color;
			level = other.level;
			linkType = other.linkType;
		}

		/**
		 * flags starts at 0. Bold ORs in 1 and italic ORs in 2.
		 */
		public Style(final sldTree tree) {
			if (tree.isBold())
				flags |= 1;
			if (tree.isItalic())
				flags |= 2;
			underline = tree.isUnderline();
			fontSize = tree.getFontSize();
			color = tree.getColor();
			level = tree.getLevel();
			linkType = tree.getLinkType();
		}

		/**
		 * Pads to two hex digits, so 5 gives "05" and 200 gives "c8".
		 */
		private static String toHex(int value) {
			String s = Integer.toHexString(value);
			return s.length() < 2 ? "0" + s : s;
		}

		/**********************************
		 * getters
		 **********************************/

		public final int getFlags() {
			return flags;
		}

		public final boolean isUnderline() {
			return underline;
		}

		/**
		 * Gets font size scale
		 *
		 * @return size
		 */
		public final int getFontSize() {
			return fontSize;
		}

		/**
		 * Gets color in form of RGB int
		 *
		 * @return color
		 */
		public final int getColor() {
			return color;
		}

		/**
		 * Gets level: level == 1 - subscript, level == 2 - superscript
		 *
		 * @return level
		 */
		public final int getLevel() {
			return level;
		}

		/**
		 * Gets link type: 0 - no link
		 *
		 * @return link type
		 */
		public final int getLinkType() {
			return linkType;
		}

		/****************************************************
		 * Overrides
		 ****************************************************/

		@Override
		public boolean equals(Object obj) {
			// Compares the same six fields that hashCode mixes, which keeps the two consistent. A
			// change to one must be matched in the other.
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final Style other = (Style) obj;
			if (this.color != other.color) {
				return false;
			}
			if (this.fontSize != other.fontSize) {
				return false;
			}
			if (this.flags != other.flags) {
				return false;
			}
			if (this.level != other.level) {
				return false;
			}
			if (this.linkType != other.linkType) {
				return false;
			}
			return this.underline == other.underline;
		}

		@Override
		public int hashCode() {
			int hash = 1;
			hash = 31 * hash + color;
			hash = 31 * hash + fontSize;
			hash = 31 * hash + this.flags;
			hash = 31 * hash + this.level;
			hash = 31 * hash + this.linkType;
			// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
			hash = 31 * hash + (this.underline ? 1231 : 1237);
			return hash;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// Each RGB channel is taken with the android Color helpers and padded, so red 10,
			// green 11 and blue 12 give #0a0b0c.
			builder.append("{\n")
				.append("\tcolor:#")
				.append(toHex(Color.red(color)))
				.append(toHex(Color.green(color)))
				.append(toHex(Color.blue(color)))
				.append(";");

			if ((flags & 1) != 0) {
				builder.append("\tfont-weight: bold;\n");
			}
			if ((flags & 2) != 0) {
				builder.append("\tfont-style: italic;\n");
			}
			int base = ClientState.getBaseFontSize();
			// Size 2 gives 75% of the base size and size 1 gives 130%; with a base of 100 these are 75
			// and 130. Any other size writes no font-size.
			switch (fontSize) {
				case 2:
					builder.append("\tfont-size: ").append((int)(base * 0.75)).append("%;\n");
					break;
				case 1:
					builder.append("\tfont-size: ").append((int)(base * 1.3)).append("%;\n");
					break;
				// Size 0 writes the base unchanged, for example 100%.
				case 0:
					builder.append("\tfont-size: ").append(base).append("%;\n");
			}

			// Level 1 writes subscript and level 2 writes superscript. Any other level writes no
			// vertical alignment.
			switch (level) {
				case 1:
					builder.append("\tvertical-align: sub;\n");
					break;
				case 2:
					builder.append("\tvertical-align: super;\n");
					break;
				default:
					break;
			}

			// Underline is left out for superscript text.
			if (underline && level != 2) {
				builder.append("\ttext-decoration: underline;\n");
			}

			builder.append("}");
			return builder.toString();
		}
	}

	/**
	 * Block types
	 */
	public enum StyledBlockType {
		BlockTypeText,
		BlockTypePhonetic,
		BlockTypeMetaData,
		BlockTypeMorphoNoPressed
	}
}
