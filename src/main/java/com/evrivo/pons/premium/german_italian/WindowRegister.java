/*
 * Collects a registration code typed into three fields and submits it joined with hyphens,
 * together with a Handler. Any message sent to that Handler is treated as a refusal: a toast says
 * so, all three fields are cleared and focus returns to the first.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.evrivo.guard.Helper;
import com.evrivo.ui.ThemeActivity;

/**
 * Takes a registration code of three five-character parts and has it checked by the vendor's
 * activation; a refused code is said so and cleared.
 */
public class WindowRegister extends ThemeActivity {
    /**
     * Static because the two text watchers are built without any reference to this activity.
     */
    static EditText[] codeFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        codeFields = new EditText[] {(EditText) findViewById(R.id.code1), (EditText) findViewById(R.id.code2),
                (EditText) findViewById(R.id.code3)};
        codeFields[0].addTextChangedListener(new WindowRegisterFirstFieldWatcher());
        codeFields[1].addTextChangedListener(new WindowRegisterSecondFieldWatcher());
        // Any message at all counts as a refusal; the fields are emptied so a new code can be
        // typed from the start.
        final Handler answer = new Handler(message -> {
            Toast.makeText(this, R.string.register_refused, Toast.LENGTH_LONG).show();
            for (EditText field : codeFields) {
                field.setText("");
            }
            codeFields[0].requestFocus();
            return true;
        });
        // The three parts are joined as "ABCDE-FGHIJ-KLMNO" and passed with the answer Handler.
        findViewById(R.id.register).setOnClickListener(view -> Helper.a(this,
                codeFields[0].getText() + "-" + codeFields[1].getText() + "-" + codeFields[2].getText(), answer));
    }
}
