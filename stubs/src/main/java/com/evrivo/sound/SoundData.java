package com.evrivo.sound;

/**
 * Stand-in for the engine's sound record (native in the original): sample rate and 16-bit mono PCM.
 */
public class SoundData {
	public final int freq;
	public final short[] data;

	public SoundData(int freq, short[] data) {
		this.freq = freq;
		this.data = data;
	}
}
