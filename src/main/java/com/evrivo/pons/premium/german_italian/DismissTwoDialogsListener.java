/*
 * Removes two LoadBase dialogs on one click: dialog 2, which LoadBaseMessageHandler opens for an
 * error message, and then dialog 0.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class DismissTwoDialogsListener implements DialogInterface.OnClickListener
{
    final LoadBase activity;

    DismissTwoDialogsListener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(2);
        activity.removeDialog(0);
    }
}
