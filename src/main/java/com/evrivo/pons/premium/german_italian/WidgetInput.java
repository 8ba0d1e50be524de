/*
 * Wraps the start screen's search field: it sets the shared typeface, attaches listeners for text
 * changes, keys, focus and long-press copy, and shows or hides the soft keyboard through the input
 * method service.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The search input of the start screen.
 */
final class WidgetInput {
    final Start activity;
    final EditText inputView;
    boolean backPressed;

    WidgetInput(Start activity, EditText inputView) {
        this.activity = activity;
        this.inputView = inputView;
        // Utils caches the typeface, so every input shares one loaded font.
        inputView.setTypeface(Utils.getTypeface(activity));
        inputView.addTextChangedListener(new WidgetInputTextWatcher(this));
        inputView.setOnKeyListener(new WidgetInputKeyListener(this));
        inputView.setOnFocusChangeListener(new WidgetInputFocusListener(this));
        inputView.setOnLongClickListener(new LongClickCopyListener(activity, inputView));
    }

    EditText getEditText() {
        return inputView;
    }

    /** Hides the keyboard. */
    void onFocusLost() {
        // The field's window token chooses the window whose keyboard is hidden.
        keyboard().hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /** Focuses the input and shows the keyboard. */
    void showKeyboard() {
        // The field is focused first so the keyboard is shown for this field.
        inputView.requestFocus();
        keyboard().showSoftInput(inputView, 0);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
