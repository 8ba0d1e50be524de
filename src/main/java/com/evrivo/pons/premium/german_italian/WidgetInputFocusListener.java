/*
 * Tells the input widget when its view loses focus; gaining focus is ignored.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class WidgetInputFocusListener implements View.OnFocusChangeListener {
    final WidgetInput widget;

    WidgetInputFocusListener(WidgetInput widget) {
        this.widget = widget;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false) widget.onFocusLost();
    }
}
