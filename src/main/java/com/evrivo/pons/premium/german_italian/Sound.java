/*
 * Keeps one process-wide Sound whose play call blocks the calling thread for as long as a clip
 * lasts.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays 16-bit mono PCM through the audio output.
 */
final class Sound {
    private static Sound instance;

    private Sound() {
    }

    static synchronized Sound getInstance(Context context) {
        if (instance == null) {
            instance = new Sound();
        }
        return instance;
    }

    /** Plays the samples at the given rate and returns when they are played. */
    void play(short[] pcm, int freq) throws InterruptedException {
        // The track's buffer holds the whole clip, two bytes per sample.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
        try {
            ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.nativeOrder());
            bytes.asShortBuffer().put(pcm);
            track.play();
            track.write(bytes.array(), 0, bytes.capacity());
            // Waits for the clip's length: 22050 samples at 11025 Hz gives 2000 ms.
            Thread.sleep(1000L * pcm.length / freq);
            track.stop();
        } finally {
            // Release runs even when the sleep is interrupted.
            track.release();
        }
    }
}
