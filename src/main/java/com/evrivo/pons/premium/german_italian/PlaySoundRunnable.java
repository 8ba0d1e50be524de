/*
 * Plays the launcher player's PCM data at data.freq through Sound.getInstance. It locks the
 * player's pcm object so playbacks on the same object run one at a time, and prints failures
 * instead of rethrowing them.
 */
package com.evrivo.pons.premium.german_italian;

import com.evrivo.sound.SoundData;

final class PlaySoundRunnable implements Runnable {
    final Launcher.Player player;
    final SoundData data;

    PlaySoundRunnable(Launcher.Player player, SoundData data) {
        super();
        this.player = player;
        this.data = data;
    }

    @Override
    public final void run() {
        synchronized (this.player.pcm) {
            try {
                Sound.getInstance(this.player.launcher.a).play(this.player.pcm, this.data.freq);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
