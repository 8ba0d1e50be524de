/*
 * Lists the history through HistoryAdp. A HistoryChangeForwarder is registered with History when
 * the screen is created and removed when it is destroyed, so History's static listener list does
 * not keep a finished screen.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrivo.ui.ThemeListActivity;

/**
 * Lists the history; the chosen word goes back to Start (as "position").
 */
public class HistoryActivity extends ThemeListActivity {
    HistoryAdp adapter;
    private HistoryChangeForwarder forwarder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HistoryAdp(this);
        setListAdapter(adapter);
        forwarder = new HistoryChangeForwarder(this);
        History.addListener(forwarder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, the static listener list would keep calling this destroyed screen
        // on every History.add.
        History.removeListener(forwarder);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Only the place in the history is returned, not the word; 0 is the newest.
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }
}
