/*
 * Tracks the sounds check box. Unless ignoreChecks is set, it stores the choice, adds or subtracts
 * soundSize[0] from totalSize, redisplays the size and reapplies the current option. For example,
 * totalSize 100 with soundSize[0] 40 becomes 140 on check and 100 again on uncheck.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.CompoundButton;

final class SelectionCheckListener2 implements CompoundButton.OnCheckedChangeListener
{

    SelectionCheckListener2(LoadBase loadbase)
    {
        super();
        activity = loadbase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if(!activity.ignoreChecks)
        {
            activity.withSounds = isChecked;
            int sign = 1;
            if(!isChecked)
            {
                sign = -1;
            }
            activity.totalSize = activity.totalSize + sign * activity.soundSize[0];
            activity.showSize();
            activity.chooseOption(activity.option);
        }
    }

    final LoadBase activity;
}
