/*
 * Callback pair for raising and clearing one flag; TranslateActivityFlagListener maps it to
 * pageLoading.
 */
package com.evrivo.pons.premium.german_italian;

interface TranslateFlagCallback {
    void clearFlag();
    void setFlag();
}
