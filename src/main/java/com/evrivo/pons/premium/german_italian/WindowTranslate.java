package com.evrivo.pons.premium.german_italian;

/**
 * The article view's key handling: a typed key returns to the search unless keys are locked (on a
 * list of the base, which is no search result).
 */
final class WindowTranslate {
    final TranslateActivity activity;
    /**
     * Not final, so the lock can change after construction.
     */
    boolean keysLocked;

    WindowTranslate(TranslateActivity activity, boolean keysLocked) {
        this.activity = activity;
        this.keysLocked = keysLocked;
    }
}
