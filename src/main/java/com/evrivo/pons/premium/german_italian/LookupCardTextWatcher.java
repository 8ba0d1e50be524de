package com.evrivo.pons.premium.german_italian;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher
{

    LookupCardTextWatcher(LookupCard lookupcard)
    {
        super();
        card = lookupcard;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if(!editable.toString().trim().equals(""))
        {
            card.startLookup(editable.toString());
        }
        card.finishLookup(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final LookupCard card;
}
