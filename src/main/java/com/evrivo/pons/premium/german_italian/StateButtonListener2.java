/*
 * Moves LoadBase's step flow forward by its state. State 2 shows the target. State 3 shows the
 * step-4 text and sets state 4. State 4 runs step 4 only when external storage is mounted and
 * LoadBase.hasRoom returns true. Otherwise it opens dialog 4 when hasRoom is false, or dialog 3
 * when storage is not mounted. Other states do nothing.
 */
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
        switch(activity.state)
        {
        default:
            return;

        case 2:
            LoadBase.hideChoice(activity);
            activity.showTarget();
            return;

        case 3:
            LoadBase.hideChoice(activity);
            activity.stepText.setText(activity.getString(R.string.load_step4));
            activity.state = 4;
            return;

        case 4:
            // "mounted" is Environment.MEDIA_MOUNTED. A read-only mount reports "mounted_ro" and
            // so leads to dialog 3.
            if(Environment.getExternalStorageState().equals("mounted"))
            {
                if(LoadBase.hasRoom(activity))
                {
                    activity.runStep(4);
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
