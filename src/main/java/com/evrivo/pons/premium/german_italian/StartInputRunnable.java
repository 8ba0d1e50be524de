/*
 * Wraps WidgetInput.showKeyboard in a Runnable so the keyboard request can be posted to run later.
 */
package com.evrivo.pons.premium.german_italian;

final class StartInputRunnable implements Runnable {
    final Start start;
    final WidgetInput input;

    StartInputRunnable(Start start, WidgetInput input) {
        super();
        this.start = start;
        this.input = input;
    }

    @Override
    public final void run() {
        this.input.showKeyboard();
    }
}
