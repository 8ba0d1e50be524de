/*
 * Drives lookups from the card's input. After each edit, text that is not blank starts a lookup.
 * finishLookup then runs on every change, blank or not, with the untrimmed text.
 */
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
        // Text made only of spaces counts as blank: "  " trims to "" and skips startLookup.
        if(!editable.toString().trim().equals(""))
        {
            card.startLookup(editable.toString());
        }
        card.finishLookup(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final LookupCard card;
}
