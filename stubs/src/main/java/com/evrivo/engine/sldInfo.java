package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's article info (native in the original): field 2 is the article's
 * title, field 5 its entry word; the base has one text for every language.
 */
public class sldInfo {
	private final String entry;
	private final String title;

	public sldInfo(String entry, String title) {
		this.entry = entry;
		this.title = title;
	}

	public String getText(int language, int field) {
		switch (field) {
			case 2:
				return title;
			case 5:
				return entry;
			default:
				return "";
		}
	}
}
