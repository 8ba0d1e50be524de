/*
 * Hides the components view, shows the options view and sets LoadBase state to 1, the state
 * CancelDialog4Listener also sets before returning to the choice.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class HideListClickListener implements View.OnClickListener
{
    final LoadBase activity;

    HideListClickListener(LoadBase activity1)
    {
        super();
        this.activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.componentsView.setVisibility(View.GONE);
        activity.optionsView.setVisibility(View.VISIBLE);
        activity.state = 1;
    }
}
