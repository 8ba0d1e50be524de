/*
 * Returns the result of the external listener, and with no listener the long press is reported as
 * not consumed.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

// передаём долгое нажатие внешнему обработчику, если он задан
final class WidgetBtnBackSpaceLongClickListener implements View.OnLongClickListener {
    final WidgetBtnBackSpace widget;

    WidgetBtnBackSpaceLongClickListener(WidgetBtnBackSpace widget) {
        this.widget = widget;
    }

    @Override
    public final boolean onLongClick(View v) {
        // longClickListener is read on each press, so a listener set later still takes effect.
        if (widget.longClickListener != null) return widget.longClickListener.onLongClick(v);
        return false;
    }
}
