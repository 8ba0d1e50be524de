package com.evrivo.pons.premium.german_italian;

import android.os.Message;
import android.os.Process;

/**
 * Runs one search off the UI thread and then posts message 1 to the result handler so the list
 * refreshes on the handler's thread.
 */
final class SearchTask implements Runnable {
    final FuzzySearch search;
    final String query;
    final int mode;

    SearchTask(FuzzySearch fuzzySearch, String query, int mode) {
        this.search = fuzzySearch;
        this.query = query;
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Run the search at background priority
        Process.setThreadPriority(10);
        FuzzySearch.access$600(this.search, this.query, this.mode);
        // This is sent only after the search call returns, so the handler sees finished results.
        this.search.resultHandler.sendMessage(Message.obtain(this.search.resultHandler, 1));
    }
}
