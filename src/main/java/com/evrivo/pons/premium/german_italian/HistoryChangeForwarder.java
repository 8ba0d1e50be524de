/*
 * Forwards history change notifications to the history screen's adapter, so that its list redraws
 * from the current data.
 */
package com.evrivo.pons.premium.german_italian;

final class HistoryChangeForwarder implements History.ChangeListener {
    final HistoryActivity activity;

    HistoryChangeForwarder(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override // com.evrivo.pons.premium.german_italian.History.ChangeListener
    public final void onHistoryChanged() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
