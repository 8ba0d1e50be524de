package com.evrivo.pons.premium.german_italian;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.evrivo.ui.ThemeActivity;

/**
 * Offers the vendor's keyboard: checked, OK opens its page; unchecked, it says where to find it later.
 */
public class IncomingMessageDialog extends ThemeActivity {
    CheckBox installCheckBox;
    View introView;
    View detailsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming);
        installCheckBox = (CheckBox) findViewById(R.id.install);
        introView = findViewById(R.id.intro);
        detailsView = findViewById(R.id.details);
        // This first OK listener is replaced by closeOnOk, after which OK only closes.
        findViewById(R.id.ok).setOnClickListener(new DialogButtonClickListener(this));
    }

    void close() {
        finish();
    }

    /** Once the details are shown, OK closes the dialog. */
    static void closeOnOk(IncomingMessageDialog dialog) {
        // A view keeps a single click listener, so this replaces the earlier one.
        dialog.findViewById(R.id.ok).setOnClickListener(view -> dialog.close());
    }
}
