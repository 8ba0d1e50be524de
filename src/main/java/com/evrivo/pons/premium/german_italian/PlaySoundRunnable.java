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
        synchronized (this.player.d) {
            try {
                Sound.a(this.player.a.a).a(this.player.d, this.data.freq);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
