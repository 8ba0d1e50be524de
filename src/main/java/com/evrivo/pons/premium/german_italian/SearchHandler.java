/*
 * Receives the completion message of a background search and updates the result list on the
 * handler's own thread. For message 1 it sends message 14 to the screen's main handler, attaches
 * the adapter if none is set yet and results exist, then refreshes the list and scrolls to the
 * top.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

final class SearchHandler extends Handler {
    final FuzzySearch search;

    SearchHandler(FuzzySearch fuzzySearch) {
        this.search = fuzzySearch;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.search.mainHandler.sendMessage(this.search.mainHandler.obtainMessage(14));
                // The adapter is attached only once, and only after the static results exist.
                if (this.search.getListAdapter() == null && FuzzySearch.results != null) {
                    this.search.setListAdapter(this.search.adapter);
                }
                if (FuzzySearch.results != null) {
                    this.search.adapter.notifyDataSetChanged();
                    this.search.getListView().setSelection(0);
                    return;
                }
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
