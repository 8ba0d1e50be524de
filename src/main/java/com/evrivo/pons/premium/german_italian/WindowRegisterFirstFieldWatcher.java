/*
 * Moves focus from the first registration code field to the second once the first field holds five
 * characters.
 */
package com.evrivo.pons.premium.german_italian;

import android.text.Editable;
import android.text.TextWatcher;

final class WindowRegisterFirstFieldWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {    }

    @Override
    public final void afterTextChanged(Editable s) {
        // после пяти символов переходим к следующему полю
        if (s.length() == 5) {
            // The test is for exactly 5, so a change that jumps past five, such as pasting six
            // characters, leaves focus in place; deleting to 4 and typing again moves focus again.
            WindowRegister.codeFields[1].requestFocus();
        }
    }
}
