/*
 * Click handler for one list row that asks an IPlaySound to play the sound for the row's holder
 * and for the position captured when the listener was made.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener {
    final ViewHolderList holder;
    final IPlaySound sound;
    /**
     * Fixed at construction, so a row reused for another position needs a new listener.
     */
    final int position;

    PlaySoundClickListener(ViewHolderList holder, IPlaySound sound, int position) {
        this.holder = holder;
        this.sound = sound;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Any exception from playback is printed and swallowed, so a failed sound does not
            // propagate out of the click.
            sound.playSound(holder, position);
        }
        catch (Exception e) {e.printStackTrace(); }
    }
}
