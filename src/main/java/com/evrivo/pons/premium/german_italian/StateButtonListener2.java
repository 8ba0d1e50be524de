package com.evrivo.pons.premium.german_italian;

import android.os.Environment;
import android.view.View;

final class StateButtonListener2 implements View.OnClickListener
{

    StateButtonListener2(LoadBase loadbase)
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
            LoadBase.access$1900(activity);
            activity.g();
            return;

        case 3:
            LoadBase.access$1900(activity);
            activity.t.setText(activity.getString(2131034186));
            activity.X = 4;
            return;

        case 4:
            if(Environment.getExternalStorageState().equals("mounted"))
            {
                if(LoadBase.access$2300(activity))
                {
                    activity.a(4);
                } else
                {
                    activity.showDialog(4);
                }
            } else
            {
                activity.showDialog(3);
            }
            return;
        }
    }

    final LoadBase activity;
}
