/*
 * Forwards a view click to the static LoadBase.showComponents, passing the bound activity as its
 * argument.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class ShowDataClickListener implements View.OnClickListener
{
    final LoadBase activity;

    ShowDataClickListener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        LoadBase.showComponents(activity);
    }
}
