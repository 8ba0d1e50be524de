/*
 * Handles a click on the dialog LoadBase shows with id 4. It removes that dialog, sets the
 * activity's state back to 1 and shows the choice view again.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class CancelDialog4Listener implements DialogInterface.OnClickListener
{
    final LoadBase activity;

    CancelDialog4Listener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(4);
        activity.state = 1;
        activity.showChoice();
    }
}
