/*
 * Runnable that refreshes the download display with a downloading-part-X-of-Y status text and a
 * secondary progress percentage. It reads the StreamingBase counters at the moment it runs and it
 * changes views, so it must run on the UI thread.
 */
package com.evrivo.pons.premium.german_italian;

final class StreamingProgressUpdater implements Runnable {
    final StreamingBase base;
    final float totalBytes;

    StreamingProgressUpdater(StreamingBase base, float totalBytes) {
        this.base = base;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        base.statusText.setText(base.context.getString(R.string.pd_downloading) + " " +
                base.currentPart + " " + base.context.getString(R.string.pd_of) + " " + base.totalParts);
        // Example: 3,000,000 bytes from earlier plus 500,000 received, out of a 7,000,000 total,
        // gives 0.5, shown as 50.
        float total = base.downloadedBytes + base.receivedBytes;
        float percent = total / totalBytes;
        // The int cast truncates; with a total of 0 the division gives NaN, shown as 0, or
        // Infinity, shown as Integer.MAX_VALUE.
        base.progressBar.setSecondaryProgress((int) (100 * percent));
    }
}
