/*
 * When its button becomes checked, enables LoadBase's start button and selects option 2.
 * Unchecking is ignored, so nothing here disables the start button again.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.CompoundButton;

final class EnableOnCheckListener2 implements CompoundButton.OnCheckedChangeListener
{
    final LoadBase activity;

    EnableOnCheckListener2(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if(isChecked)
        {
            activity.startButton.setEnabled(true);
            activity.chooseOption(2);
        }
    }
}
