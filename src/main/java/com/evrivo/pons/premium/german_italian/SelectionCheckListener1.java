/*
 * Tracks the morphology check box. Unless ignoreChecks is set, it stores the choice, adds or
 * subtracts morphologySize[0] from totalSize, redisplays the size and reapplies the current
 * option. For example, totalSize 100 with morphologySize[0] 30 becomes 130 on check and 100 again
 * on uncheck.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.CompoundButton;

final class SelectionCheckListener1 implements CompoundButton.OnCheckedChangeListener
{

    SelectionCheckListener1(LoadBase loadbase)
    {
        super();
        activity = loadbase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if(!activity.ignoreChecks)
        {
            activity.withMorphology = isChecked;
            int sign = 1;
            if(!isChecked)
            {
                sign = -1;
            }
            activity.totalSize = activity.totalSize + sign * activity.morphologySize[0];
            activity.showSize();
            activity.chooseOption(activity.option);
        }
    }

    final LoadBase activity;
}
