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
        if(!activity.aj)
        {
            activity.c = flag;
            int i = 1;
            if(!flag)
            {
                i = -1;
            }
            activity.af = activity.af + i * activity.ad[0];
            activity.e();
            activity.b(activity.T);
        }
    }

    final LoadBase activity;
}
