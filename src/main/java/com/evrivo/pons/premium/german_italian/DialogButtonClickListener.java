/*
 * Handles the button of the incoming-message dialog. With the install box checked, it opens an
 * app-store or web page for a keyboard package and closes the dialog. Otherwise it replaces the
 * intro view with the details view and passes the dialog to IncomingMessageDialog.closeOnOk.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    DialogButtonClickListener(IncomingMessageDialog incomingMessageDialog) {
        this.dialog = incomingMessageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.dialog.installCheckBox.isChecked()) {
            // The store search link is used when either Start check returns true; otherwise the
            // web link is opened with the same VIEW action.
            if (Start.isMarketBuild(this.dialog) || Start.usesMarketLinks(this.dialog)) {
                this.dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
            } else {
                this.dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://go.vendor.example/fcgid/go.fcg?prod=4688")));
            }
            this.dialog.close();
            // Returning here keeps the details view from being shown on a dialog that was just
            // closed.
            return;
        }
        // The intro is swapped out for the details.
        this.dialog.introView.setVisibility(View.GONE);
        this.dialog.detailsView.setVisibility(View.VISIBLE);
        this.dialog.detailsView.requestFocus();
        IncomingMessageDialog.closeOnOk(this.dialog);
    }
}
