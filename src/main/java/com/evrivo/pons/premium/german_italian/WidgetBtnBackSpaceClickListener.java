/*
 * Backspace button click: notifies the widget, sends a delete key-down to the target view, then
 * gives focus back to focusView.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.KeyEvent;
import android.view.View;

// реагируем стандартным эвентом
final class WidgetBtnBackSpaceClickListener implements View.OnClickListener {
    final WidgetBtnBackSpace widget;

    WidgetBtnBackSpaceClickListener(WidgetBtnBackSpace widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        widget.notifyClick();
        // Only a key-down is dispatched, with no matching key-up.
        widget.target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Focus is restored after the key event so typing goes on in focusView.
        widget.focusView.requestFocus();
    }
}
