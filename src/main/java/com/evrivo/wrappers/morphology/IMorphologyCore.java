package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;

/**
 * A morphology base: opened from a directory, it gives the base forms of inflected words.
 */
public interface IMorphologyCore {
	IDictionaryInfo getDictionaryInfo();

	/**
	 * Must succeed before getBaseForms is called.
	 */
	void open(String path, String signature, sldTranslatorListener[] listeners, sldPRC valuesProvider)
			throws sldExceptionResource;

	void close();

	/**
	 * May return null when the base knows no forms of the word.
	 */
	WordForm[] getBaseForms(String queryWord);
}
