/*
 * Binds the Adp base to the Start screen. The dictionary and the panel's input field are fetched
 * from Start on each call, and Start itself serves as the sound player.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.widget.EditText;

final class StartAdp extends Adp {
    final Start start;

    StartAdp(Start start, Context context) {
        super(context);
        this.start = start;
    }

    @Override
    protected final Dictionary getDictionary() {
        return this.start.getDictionary();
    }

    @Override
    protected final EditText getEditText() {
        return this.start.panel.getInputWidget().getEditText();
    }

    @Override
    protected final IPlaySound getPlaySound() {
        return this.start;
    }
}
