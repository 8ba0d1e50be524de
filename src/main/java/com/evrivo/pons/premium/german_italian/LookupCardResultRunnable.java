/*
 * Runs after a lookup step. Only when the finished flag is set does it hide the card's progress
 * bar and mark the row holder; otherwise it does nothing.
 */
package com.evrivo.pons.premium.german_italian;

final class LookupCardResultRunnable implements Runnable
{

    LookupCardResultRunnable(LookupCard lookupcard, boolean finished, ViewHolderList holder)
    {
        super();
        card = lookupcard;
        this.finished = finished;
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        if(finished)
        {
            card.setProgressBarVisibility(false);
            holder.mark();
        }
    }

    final LookupCard card;
    final boolean finished;
    final ViewHolderList holder;
}
