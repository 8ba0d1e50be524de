/*
 * Removes LoadBase dialog 3, which StateButtonListener2 shows when external storage is not
 * mounted, so the next showDialog(3) creates it afresh.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class RemoveDialog3Listener implements DialogInterface.OnClickListener
{
    final LoadBase activity;

    RemoveDialog3Listener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(3);
    }
}
