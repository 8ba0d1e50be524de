package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine (native in the original): a request the base cannot answer.
 */
public class sldExceptionInternal extends Exception {
	public sldExceptionInternal(String message) {
		super(message);
	}
}
