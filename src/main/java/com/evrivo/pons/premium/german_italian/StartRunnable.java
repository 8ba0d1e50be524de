/*
 * Wraps a refresh of Start's adapter in a Runnable so it can be posted to run later.
 */
package com.evrivo.pons.premium.german_italian;

final class StartRunnable implements Runnable {
    final Start start;

    StartRunnable(Start start) {
        super();
        this.start = start;
    }

    @Override
    public final void run() {
        this.start.adapter.refresh();
    }
}
