package com.evrivo.pons.premium.german_italian;

import android.app.Activity;

/**
 * Gives every screen the app's theme.
 */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static void applyTheme(Activity activity) {
        // Takes effect only for views inflated afterwards, so call it before setContentView.
        activity.setTheme(R.style.Theme_Evrivo);
    }
}
