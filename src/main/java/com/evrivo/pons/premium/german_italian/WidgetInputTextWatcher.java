/*
 * Copies every edit of the input field into the activity and runs a search only while the field
 * has focus. Text set while the field is unfocused therefore updates the stored text without
 * starting a search.
 */
package com.evrivo.pons.premium.german_italian;

import android.text.Editable;
import android.text.TextWatcher;

final class WidgetInputTextWatcher implements TextWatcher {
    final WidgetInput widget;

    WidgetInputTextWatcher(WidgetInput widget) {
        this.widget = widget;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Stored before the focus check, so the activity holds the latest text even when no search
        // runs.
        widget.activity.setInputText(s.toString());
        // если поле в фокусе - работаем с ним
        if (widget.inputView.hasFocus() == true)
            widget.activity.search(s.toString());
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
