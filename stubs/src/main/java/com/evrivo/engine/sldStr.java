package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's string helpers (native in the original).
 */
public final class sldStr {
	private sldStr() {
	}

	/** Length of a zero-terminated string: up to the first '\0' or the end of the array. */
	public static int strWLen(char[] str) {
		int len = 0;
		while (len < str.length && str[len] != '\0') {
			len++;
		}
		return len;
	}
}
