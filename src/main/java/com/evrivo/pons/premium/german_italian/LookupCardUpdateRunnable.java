/*
 * Asks the card's adapter to follow the input field's current text, and does nothing while the
 * card has no adapter.
 */
package com.evrivo.pons.premium.german_italian;

final class LookupCardUpdateRunnable implements Runnable
{

    LookupCardUpdateRunnable(LookupCard lookupcard)
    {
        super();
        card = lookupcard;
    }

    @Override
    public final void run()
    {
        if(card.adapter != null)
        {
            card.adapter.followText(card.input);
        }
    }

    final LookupCard card;
}
