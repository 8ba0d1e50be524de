package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's styled text node (native in the original). The base writes a
 * style as letters: b bold, i italic, u underline, + large, - small, _ subscript, ^ superscript,
 * l link, p phonetics (language 2), m metadata (language 3), #rrggbb colour.
 */
public class sldTree {
	protected boolean bold;
	protected boolean italic;
	protected boolean underline;
	protected int fontSize;
	protected int color;
	protected int level;
	protected int linkType;
	protected int language;

	protected sldTree() {
	}

	public sldTree(String style) {
		for (int i = 0; i < style.length(); i++) {
			switch (style.charAt(i)) {
				case 'b': bold = true; break;
				case 'i': italic = true; break;
				case 'u': underline = true; break;
				case '+': fontSize = 1; break;
				case '-': fontSize = 2; break;
				case '_': level = 1; break;
				case '^': level = 2; break;
				case 'l': linkType = 1; break;
				case 'p': language = 2; break;
				case 'm': language = 3; break;
				case '#':
					color = Integer.parseInt(style.substring(i + 1, i + 7), 16);
					i += 6;
					break;
				default:
					break;
			}
		}
	}

	public boolean isBold() { return bold; }

	public boolean isItalic() { return italic; }

	public boolean isUnderline() { return underline; }

	public int getFontSize() { return fontSize; }

	public int getColor() { return color; }

	public int getLevel() { return level; }

	public int getLinkType() { return linkType; }

	public int getLanguage() { return language; }
}
