/*
 * Adapts TranslateFlagCallback to TranslateActivity: setFlag turns the activity's pageLoading flag
 * on and clearFlag turns it off.
 */
package com.evrivo.pons.premium.german_italian;

final class TranslateActivityFlagListener implements TranslateFlagCallback {
    final TranslateActivity activity;

    TranslateActivityFlagListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void clearFlag() {
        activity.pageLoading = false;
    }

    @Override
    public final void setFlag() {
        activity.pageLoading = true;
    }
}
