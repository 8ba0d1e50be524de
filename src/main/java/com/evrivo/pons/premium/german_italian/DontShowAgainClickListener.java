/*
 * On a click, sets load.accepted to true in the given preferences if the check box is ticked, then
 * dismisses the dialog through Mobile.dismiss. An unticked box leaves the stored value as it was,
 * so this listener never clears an earlier true. commit writes the change at once, before the
 * dialog closes.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class DontShowAgainClickListener implements DialogInterface.OnClickListener
{
    final CheckBox checkBox;
    final SharedPreferences preferences;
    final Activity activity;

    DontShowAgainClickListener(CheckBox checkBox, SharedPreferences preferences, Activity activity)
    {
        super();
        this.checkBox = checkBox;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(checkBox.isChecked())
        {
            preferences.edit().putBoolean("load.accepted", true).commit();
        }

        Mobile.dismiss(dialog);
    }
}
