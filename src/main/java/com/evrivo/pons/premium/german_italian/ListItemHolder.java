/*
 * Caches the text view of one adapter row so a recycled row can be rebound without another
 * findViewById lookup; the holder is stored as the row's tag.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.TextView;

final class ListItemHolder {
    final DictionaryListAdapter adapter;
    TextView textView;

    public ListItemHolder(DictionaryListAdapter adapter, TextView textView) {

        this.adapter = adapter;
        this.textView = textView;
    }
}
