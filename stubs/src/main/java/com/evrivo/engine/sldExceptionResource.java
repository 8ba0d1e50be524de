package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine (native in the original): a base file is missing or unreadable.
 */
public class sldExceptionResource extends Exception {
	public final int code;

	public sldExceptionResource(int code) {
		super("engine resource error " + code);
		this.code = code;
	}
}
