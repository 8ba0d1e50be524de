package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's info record (native in the original). Fields: 2 name, 3 short name,
 * 9 author, 10 web address.
 */
public interface IDictionaryInfo {
	String getText(int language, int field);

	int getDictID();

	int getNumberOfWords();
}
