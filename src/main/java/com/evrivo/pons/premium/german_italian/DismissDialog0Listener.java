/*
 * Removes LoadBase dialog 0 on click. Unlike dismissDialog, removeDialog also discards the managed
 * instance, so the next showDialog(0) builds it anew.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class DismissDialog0Listener implements DialogInterface.OnClickListener
{
    final LoadBase activity;

    DismissDialog0Listener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(0);
    }
}
