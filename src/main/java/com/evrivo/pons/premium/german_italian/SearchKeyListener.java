package com.evrivo.pons.premium.german_italian;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
    final FuzzySearch search;

    SearchKeyListener(FuzzySearch fuzzySearch) {
        this.search = fuzzySearch;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A printable key typed on the list starts a new query in the search field
        if (keyEvent.isPrintingKey()) {
            // The typed character replaces whatever the field held, so the query restarts from
            // just this character.
            this.search.searchInput.setText(String.valueOf((char) keyEvent.getUnicodeChar()));
            this.search.searchInput.requestFocus();
            return false;
        }
        // Returning false in both cases leaves the key event unconsumed, so the list view still
        // gets its own default handling of it.
        return false;
    }
}
