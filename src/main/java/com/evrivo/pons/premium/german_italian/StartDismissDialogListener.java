/*
 * Closes the dialog whose id is given at construction when any of its buttons is clicked; unlike
 * removeDialog, dismissing leaves the dialog cached by the activity.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class StartDismissDialogListener implements DialogInterface.OnClickListener {
    final Start activity;
    final int dialogId;

    StartDismissDialogListener(Start activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // The button argument is ignored.
        activity.dismissDialog(dialogId);
    }
}
