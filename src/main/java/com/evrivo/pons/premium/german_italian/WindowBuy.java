package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.widget.Toast;

import com.evrivo.billing.Billing;

/**
 * Buying the full dictionary through the app store's billing.
 */
public final class WindowBuy {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private WindowBuy() {
    }

    /** Asks the billing for the product and says how it went. */
    public static void startPurchase(Context context, String productId) {
        // The toast reflects only the boolean from Billing.purchase: paid on true, unpaid on
        // false.
        Toast.makeText(context, Billing.purchase(productId) ? R.string.paid : R.string.unpaid, Toast.LENGTH_LONG).show();
    }

    public static String getProductId(Context context) {
        return context.getString(R.string.product_id);
    }

    public static String getBuyUrl(Context context) {
        return context.getString(R.string.buy_url);
    }
}
