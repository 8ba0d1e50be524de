/*
 * Removes dialog 2 when it is cancelled, so the next showDialog for that id builds the dialog anew
 * instead of reusing the one the activity cached.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

/**
 * При отмене диалог удаляется.
 */
final class StartCancelListener implements DialogInterface.OnCancelListener {
    final Start activity;

    StartCancelListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(2);
    }
}
