/*
 * Shows a warning dialog when the active network is mobile data. A checkbox in the dialog and the
 * preferences go to the OK listener, so the user can decline future warnings.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

/**
 * Before the base is loaded over mobile data, the user is told so, unless it was accepted for good
 * ("load.accepted").
 */
final class Mobile {
    private Mobile() {
    }

    static void ask(Activity activity) {
        SharedPreferences preferences = Start.d(activity);
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns without a dialog when the warning was accepted before, when no network is
        // active, or when that network is not mobile.
        if (preferences.getBoolean("load.accepted", false) || network == null || network.getType() != ConnectivityManager.TYPE_MOBILE) {
            return;
        }
        // The checkbox is the dialog's only view and is handed to the OK listener.
        CheckBox dontAsk = new CheckBox(activity);
        dontAsk.setText(R.string.mobile_dont_ask);
        new AlertDialog.Builder(activity).setMessage(R.string.mobile_question).setView(dontAsk)
                .setPositiveButton(R.string.ok, new DontShowAgainClickListener(dontAsk, preferences, activity))
                .setOnCancelListener(new DialogCancelListener(activity)).show();
    }

    static void dismiss(DialogInterface dialog) {
        dialog.dismiss();
    }
}
