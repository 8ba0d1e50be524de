/*
 * Passes a cancelled dialog to Mobile.dismiss, so cancelling takes the same dismissal route that
 * DontShowAgainClickListener uses after a click.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final Activity activity;

    DialogCancelListener(Activity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        Mobile.dismiss(dialog);
    }
}
