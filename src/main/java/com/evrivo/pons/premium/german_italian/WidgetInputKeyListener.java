/*
 * Key handler for the input widget. Back closes the widget's activity on the key-up that follows a
 * key-down. Enter, the D-pad centre key and Search look up the typed text and open it when it is
 * found. The method returns false in all cases, so the view still handles every key.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class WidgetInputKeyListener implements View.OnKeyListener {
    final WidgetInput widget;

    WidgetInputKeyListener(WidgetInput widget) {
        this.widget = widget;
    }

    //обработка событий клавиатуры
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        //в зависимости от клавиши - поиск или выход - обрабатываем
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A key-down only records the press and stops, leaving the close to the
                    // key-up.
                    widget.backPressed = true;
                    break;
                }
                else if (KeyEvent.ACTION_UP == event.getAction()) {
                    // A key-up with no recorded key-down returns without closing.
                    if (widget.backPressed == true) widget.backPressed = false;
                    else return false;
                }
                // убираем виджет с экрана
                widget.activity.finish();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SEARCH:
                // Only the key-down triggers a lookup, so one press opens the word once and not on
                // both down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Dictionary dictionary = widget.activity.getDictionary();
                    // v is cast to TextView, so this listener must be attached to a text view.
                    WordItem concreteWordItem = dictionary.findWord(((TextView) v).getText().toString(), -1, true);
                    if (Utils.isWordFound(widget.activity, concreteWordItem, dictionary)) {
                        // The word is opened by its text and the dictionary language, not by the
                        // WordItem just found.
                        Utils.openWord(widget.activity, ((TextView) v).getText().toString(), dictionary.getLanguage());
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
