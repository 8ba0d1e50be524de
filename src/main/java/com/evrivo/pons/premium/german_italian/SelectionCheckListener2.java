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
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(!activity.ignoreChecks)
        {
            activity.withSounds = flag;
            int i = 1;
            if(!flag)
            {
                i = -1;
            }
            activity.totalSize = activity.totalSize + i * activity.soundSize[0];
            activity.showSize();
            activity.chooseOption(activity.option);
        }
    }

    final LoadBase activity;
}
