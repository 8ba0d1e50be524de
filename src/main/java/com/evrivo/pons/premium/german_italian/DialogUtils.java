/*
 * Builds and shows the dialog that asks whether to buy the full dictionary. OK goes to a
 * DialogUtilsClickListener that is given this object, and with it the context; No only dismisses.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The question whether to buy the full dictionary.
 */
final class DialogUtils {
    final Context context;

    DialogUtils(Context context) {
        this.context = context;
    }

    AlertDialog show() {
        return new AlertDialog.Builder(context).setMessage(R.string.buy_question)
                .setPositiveButton(R.string.ok, new DialogUtilsClickListener(this))
                .setNegativeButton(R.string.no, null).show();
    }
}
