/*
 * Plays a word's PCM data at the SoundData frequency through the instance returned by
 * Sound.getInstance. It holds the lock of the player's pcm object, so playbacks that lock the same
 * object run one at a time. Any exception is printed and swallowed.
 */
package com.evrivo.pons.premium.german_italian;

import com.evrivo.sound.SoundData;

final class LookupSoundRunnable implements Runnable
{

    LookupSoundRunnable(LookupCard.Player player, SoundData data)
    {
        super();
        this.player = player;
        this.data = data;
    }

    @Override
    public final void run()
    {
        synchronized(player.pcm)
        {
            try
            {
                Sound.getInstance(player.context).play(player.pcm, data.freq);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    final LookupCard.Player player;
    final SoundData data;
}
