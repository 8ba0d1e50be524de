package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.widget.EditText;

/**
 * Binds the Adp base to a LookupCard. It supplies the card's dictionary and input field, and the
 * card itself as the sound player. The getters read the card's fields on each call, so a replaced
 * dictionary is seen by the next call.
 */
final class LookupCardAdp extends Adp {
    final LookupCard card;

    LookupCardAdp(LookupCard card, Context context) {
        super(context);
        this.card = card;
    }

    @Override
    protected final Dictionary getDictionary() {
        return this.card.dictionary;
    }

    @Override
    protected final EditText getEditText() {
        return this.card.input;
    }

    @Override
    protected final IPlaySound getPlaySound() {
        return this.card;
    }
}
