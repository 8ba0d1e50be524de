/*
 * Closes its dialog and then opens a link in a viewer, choosing the link from build flags.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartLinkClickListener implements DialogInterface.OnClickListener {
    final Start activity;
    final int dialogId;

    StartLinkClickListener(Start activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        activity.dismissDialog(dialogId);
        String link;
        // With neither market flag set the vendor link is used; with either flag set the market
        // search link is used.
        if (!Utils.isFlagSet(activity, R.string.market_build)
                && !Utils.isFlagSet(activity, R.string.market_links)) {
            link = "http://go.vendor.example/fcgid/go.fcg?prod=4722";
        }
        else {
            link = "http://market.android.com/search?q=Flash Card Quiz Example Vendor";
        }
        // The distributor flag is checked last, so it overrides both earlier choices.
        if (Utils.isFlagSet(activity, R.string.distributor_build)) link = "http://am.pdassi.de/110294";
        // ACTION_VIEW with the parsed link lets the system pick an app to open it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
