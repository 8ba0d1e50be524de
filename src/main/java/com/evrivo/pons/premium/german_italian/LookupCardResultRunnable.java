package com.evrivo.pons.premium.german_italian;

final class LookupCardResultRunnable implements Runnable
{

    LookupCardResultRunnable(LookupCard lookupcard, boolean flag, ViewHolderList viewholderlist)
    {
        super();
        card = lookupcard;
        finished = flag;
        list = viewholderlist;
    }

    @Override
    public final void run()
    {
        if(finished)
        {
            card.setProgressBarVisibility(false);
            list.mark();
        }
    }

    final LookupCard card;
    final boolean finished;
    final ViewHolderList list;
}
