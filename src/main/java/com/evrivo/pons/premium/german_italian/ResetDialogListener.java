/*
 * Calls LoadBase.restart on the activity, then removes dialog 0 so its next display is built anew.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class ResetDialogListener implements DialogInterface.OnClickListener
{
    final LoadBase activity;

    ResetDialogListener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        LoadBase.restart(activity);
        activity.removeDialog(0);
    }
}
