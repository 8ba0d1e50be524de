package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.widget.EditText;

final class LookupCardAdp extends Adp {
    final LookupCard card;

    LookupCardAdp(LookupCard card, Context context) {
        super(context);
        this.card = card;
    }

    @Override
    protected final Dictionary b() {
        return this.card.g;
    }

    @Override
    protected final EditText c() {
        return this.card.b;
    }

    @Override
    protected final IPlaySound a() {
        return this.card;
    }
}
