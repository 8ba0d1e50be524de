package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;

/**
 * Info of a morphology base, which has no texts, id or word list of its own.
 */
public class MorphoDictionaryInfo implements IDictionaryInfo {
	final JNIMorphoData data;

	public MorphoDictionaryInfo(JNIMorphoData data) {
		this.data = data;
	}

	@Override
	public String getText(int language, int field) {
		return "";
	}

	@Override
	public int getDictID() {
		// No id, no words and empty texts for every language and field.
		return -1;
	}

	@Override
	public int getNumberOfWords() {
		return 0;
	}
}
