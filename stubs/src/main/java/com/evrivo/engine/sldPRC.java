package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's values provider (native in the original); the stand-in needs none.
 */
public class sldPRC {
}
