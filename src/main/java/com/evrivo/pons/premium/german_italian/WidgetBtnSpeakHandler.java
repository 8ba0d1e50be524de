/*
 * Takes voice language lists sent by WidgetBtnSpeakReceiver under the key lang, parses them into
 * the static WidgetBtnSpeak.languages and then refreshes the button.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

// загружаем язык озвучки
final class WidgetBtnSpeakHandler extends Handler {
    final WidgetBtnSpeak widget;

    WidgetBtnSpeakHandler(WidgetBtnSpeak widget) {
        this.widget = widget;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle data = msg.getData();
        if (data != null) {
            ArrayList<String> list = data.getStringArrayList("lang");
            if (list != null) {
                // languages is static, so the parsed list is shared by every WidgetBtnSpeak.
                WidgetBtnSpeak.languages = WidgetBtnSpeak.parseLanguages(list);
            }
        }
        // refresh runs even when no list arrived, so the button is updated in every case.
        widget.refresh();
    }
}
