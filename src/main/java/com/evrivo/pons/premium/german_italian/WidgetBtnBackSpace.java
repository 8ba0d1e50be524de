package com.evrivo.pons.premium.german_italian;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * A button that deletes one character of its target field and passes its long press on.
 */
final class WidgetBtnBackSpace {
    final View button;
    final View target;
    final View focusView;
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    View.OnLongClickListener longClickListener;

    WidgetBtnBackSpace(View button, View target, View focusView) {
        this.button = button;
        this.target = target;
        this.focusView = focusView;
        // The fields are assigned first, since both listeners are built on this holder.
        button.setOnClickListener(new WidgetBtnBackSpaceClickListener(this));
        button.setOnLongClickListener(new WidgetBtnBackSpaceLongClickListener(this));
    }

    void notifyClick() {
        button.playSoundEffect(SoundEffectConstants.CLICK);
    }
}
