/*
 * Runs one search for a query and a result limit on a worker thread. It then posts message 1 to
 * the result handler, which refreshes the list.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Message;
import android.os.Process;

final class SearchTask implements Runnable {
    final FuzzySearch search;
    final String query;
    final int max;

    SearchTask(FuzzySearch fuzzySearch, String query, int max) {
        this.search = fuzzySearch;
        this.query = query;
        this.max = max;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Run the search at background priority
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        FuzzySearch.search(this.search, this.query, this.max);
        // This is sent only after FuzzySearch.search has returned, so the handler never sees a
        // search that is still running.
        this.search.resultHandler.sendMessage(Message.obtain(this.search.resultHandler, 1));
    }
}
