package com.evrivo.morphology;

/**
 * Stand-in for the morphology library's result (native in the original): a base form, the names of the
 * forms that lead to it, and whether the base form has an article to link to.
 */
public class WordForm {
	public String word;
	public String[] formNames;
	public boolean translate;
}
