/*
 * Dialog button handler that starts a purchase flow for the product id looked up from the context
 * held by a DialogUtils instance.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;

final class DialogUtilsClickListener implements DialogInterface.OnClickListener {
    final DialogUtils utils;

    DialogUtilsClickListener(DialogUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Which button was pressed is ignored, so any click starts the purchase, and the product
        // id is looked up again from the same context on every click.
        WindowBuy.startPurchase(utils.context, WindowBuy.getProductId(utils.context));
    }
}
