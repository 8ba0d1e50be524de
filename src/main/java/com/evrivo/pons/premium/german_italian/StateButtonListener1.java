package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class StateButtonListener1 implements View.OnClickListener
{

    StateButtonListener1(LoadBase loadbase)
    {
        super();
        activity = loadbase;
    }

    @Override
    public final void onClick(View view)
    {
        switch(activity.X)
        {
        default:
            return;

        case 2:
            activity.c();
            activity.X = 1;
            return;

        case 3:
            LoadBase.access$1900(activity);
            activity.t.setText(activity.N);
            activity.X = 2;
            return;

        case 4:
            LoadBase.access$1900(activity);
            activity.g();
            return;
        }
    }

    final LoadBase activity;
}
