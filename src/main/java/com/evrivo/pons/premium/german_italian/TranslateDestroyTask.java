/*
 * Runnable that destroys the activity's translationView, so the call can be posted to run later.
 */
package com.evrivo.pons.premium.german_italian;

final class TranslateDestroyTask implements Runnable {
    final TranslateActivity activity;

    TranslateDestroyTask(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.translationView.destroy();
    }
}
