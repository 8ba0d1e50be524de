/*
 * Turns the item index clicked in dialog 2 into an entry of activity.variants and passes it to
 * Start.selectVariant after the dialog is removed.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

/**
 * Обработчик выбора элемента списка вариантов.
 */
final class StartItemClickListener implements DialogInterface.OnClickListener {
    final Start activity;

    StartItemClickListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        activity.removeDialog(2);
        // item indexes variants directly, so the dialog's items must be in the same order as that
        // list.
        Start.selectVariant(activity, activity.variants.get(item));
    }
}
