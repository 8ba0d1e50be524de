package com.evrivo.pons.premium.german_italian;

import android.widget.EditText;

/**
 * The search panel of the start screen: the input, its backspace button and the speak button.
 */
final class WidgetPanel {
    private final WidgetInput input;
    final WidgetBtnBackSpace backSpace;
    final WidgetBtnSpeak speak;

    /**
     * Expects the start layout to hold input, backspace and speak views. The speak widget is built
     * last and may send its language broadcast here.
     */
    WidgetPanel(Start start) {
        EditText editText = (EditText) start.findViewById(R.id.input);
        input = new WidgetInput(start, editText);
        // Backspace acts on the same EditText as the input, and gets its own LongClickCopyListener
        // on that text.
        backSpace = new WidgetBtnBackSpace(start.findViewById(R.id.backspace), editText, editText);
        backSpace.longClickListener = new LongClickCopyListener(start, editText);
        speak = new WidgetBtnSpeak(start, start.findViewById(R.id.speak));
    }

    WidgetInput getInputWidget() {
        return input;
    }
}
