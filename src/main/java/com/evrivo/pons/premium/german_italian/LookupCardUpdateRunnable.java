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
        if(card.a != null)
        {
            card.a.b(card.b);
        }
    }

    final LookupCard card;
}
