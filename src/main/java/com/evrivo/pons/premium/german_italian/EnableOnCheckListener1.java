/*
 * When its button becomes checked, enables LoadBase's start button and selects option 1.
 * Unchecking is ignored, so nothing here disables the start button again.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.CompoundButton;

final class EnableOnCheckListener1 implements CompoundButton.OnCheckedChangeListener
{

    EnableOnCheckListener1(LoadBase loadbase)
    {
        super();
        activity = loadbase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if(isChecked)
        {
            activity.startButton.setEnabled(true);
            activity.chooseOption(1);
        }
    }

    final LoadBase activity;
}
