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
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(!activity.ignoreChecks)
        {
            activity.withMorphology = flag;
            int i = 1;
            if(!flag)
            {
                i = -1;
            }
            activity.totalSize = activity.totalSize + i * activity.morphologySize[0];
            activity.showSize();
            activity.chooseOption(activity.option);
        }
    }

    final LoadBase activity;
}
