/*
 * Moves LoadBase's step flow by its state. State 2 returns to the choice and sets state 1. State 3
 * shows the terms text and sets state 2. State 4 shows the target. Other states do nothing.
 */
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
        switch(activity.state)
        {
        default:
            return;

        case 2:
            activity.showChoice();
            // showChoice runs before state becomes 1, so it still sees state 2.
            activity.state = 1;
            return;

        case 3:
            LoadBase.hideChoice(activity);
            activity.stepText.setText(activity.termsText);
            activity.state = 2;
            return;

        case 4:
            LoadBase.hideChoice(activity);
            // Unlike the other cases, this branch does not assign state itself.
            activity.showTarget();
            return;
        }
    }

    final LoadBase activity;
}
