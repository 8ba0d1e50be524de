/*
 * Holds the two text views of one history row, plus the adapter they belong to.
 */
package com.evrivo.pons.premium.german_italian;

import android.widget.TextView;

final class HistoryRowHolder {
    TextView firstText;
    TextView secondText;
    final HistoryAdp adapter;

    HistoryRowHolder(HistoryAdp historyAdp) {
        this(historyAdp, (byte) 0);
    }

    /**
     * The byte argument is ignored.
     */
    private HistoryRowHolder(HistoryAdp historyAdp, byte unused) {
        this.adapter = historyAdp;
    }
}
