/*
 * A click on the speak button calls the static WidgetBtnSpeak.speak with the owning widget.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

final class WidgetBtnSpeakClickListener implements View.OnClickListener {
    final WidgetBtnSpeak widget;

    WidgetBtnSpeakClickListener(WidgetBtnSpeak widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        WidgetBtnSpeak.speak(widget);
    }
}
