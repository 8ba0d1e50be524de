/*
 * Key handler for Start that sends printing keys into the search field and tracks the back key. A
 * typed character is stored in ClientState, passed through the dictionary's query preparation,
 * written into the input widget's edit text and searched, and then focus moves to that field. The
 * method returns false in every case, so the event also goes on to normal handling.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class StartKeyListener implements View.OnKeyListener {
    final Start activity;

    StartKeyListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.isPrintingKey()) {
            // getUnicodeChar is cast to a single char, so only one UTF-16 unit is kept.
            ClientState.putTypedText(String.valueOf((char) event.getUnicodeChar()));
            EditText editText = activity.panel.getInputWidget().getEditText();
            // The field receives the prepared query built from the stored typed text, not the raw
            // character.
            editText.setText(activity.getDictionary().prepareQuery(ClientState.getTypedText()));
            activity.updateSearch();
            editText.requestFocus();
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The flag pairs a back key-down with the key-up that follows it.
                activity.backPressed = true;
            } else if (KeyEvent.ACTION_UP == event.getAction()) {
                if (activity.backPressed) activity.backPressed = false;
                else return false;
            }
        }
        return false;
    }
}
