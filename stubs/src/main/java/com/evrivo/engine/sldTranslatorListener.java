package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's callback interface (native in the original). translate gets flag 0
 * (start, param is the language), then 1 for each styled text, then 2 (end); returning false stops the article.
 */
public interface sldTranslatorListener {
	boolean translate(sldInfo info, sldTree tree, char[] buffer, int flag, int param);

	boolean getRegistrationData(int dictId, int[] registrationData);

	void saveRegistrationData(int dictId, int[] registrationData);
}
