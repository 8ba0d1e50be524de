/*
 * Long-click handler for the translation window that consumes every long press.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class WindowTranslateLongClickListener implements View.OnLongClickListener {
    final WindowTranslate window;

    WindowTranslateLongClickListener(WindowTranslate window) {
        this.window = window;
    }

    /**
     * Returning true keeps the platform from treating the press as an ordinary click or a
     * context-menu request.
     */
    @Override
    public final boolean onLongClick(View v) {
        // поглощаем долгий клик
        return true;
    }
}
