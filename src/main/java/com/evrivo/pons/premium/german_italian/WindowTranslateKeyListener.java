/*
 * Key handler for the translation window: a printing key, while keys are not locked, closes the
 * window with result 1 and leaves the typed character in ClientState for the search screen.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.KeyEvent;
import android.view.View;

//если нажали печатающую клавишу - возвращаемся к поиску
final class WindowTranslateKeyListener implements View.OnKeyListener {
    final WindowTranslate window;

    WindowTranslateKeyListener(WindowTranslate window) {
        this.window = window;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // при необходимости, принудительно возвращаем поиск
        if (event.isPrintingKey() && window.keysLocked == false) {
            // The character is stored before finishing so it can be read from ClientState after
            // the window closes.
            ClientState.putTypedText(String.valueOf((char) event.getUnicodeChar()));
            window.activity.setResult(1);
            window.activity.finish();
        }
        // Returning false lets the key reach the view as well.
        return false;
    }
}
