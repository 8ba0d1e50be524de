/*
 * Forwards a view click to the static LoadBase.showTerms, passing the bound activity as its
 * argument.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class LoadBaseClickListener implements View.OnClickListener
{
    final LoadBase activity;

    LoadBaseClickListener(LoadBase activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        LoadBase.showTerms(activity);
    }
}
