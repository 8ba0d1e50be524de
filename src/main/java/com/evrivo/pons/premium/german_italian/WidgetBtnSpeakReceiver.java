/*
 * Reads the result extras of a broadcast and forwards the string list stored under key to the
 * handler under lang. Parsing and the refresh happen in the handler, not in onReceive.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class WidgetBtnSpeakReceiver extends BroadcastReceiver {
    final WidgetBtnSpeak widget;
    final String key;
    final Handler handler;

    WidgetBtnSpeakReceiver(WidgetBtnSpeak widget, String key, Handler handler) {
        this.widget = widget;
        this.key = key;
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The argument false means no extras bundle is created, so without result extras nothing
        // is sent.
        Bundle data = getResultExtras(false);
        if (data != null) {
            // The list can be null when nothing was stored under key; the handler then skips
            // parsing but still refreshes.
            ArrayList<String> list = data.getStringArrayList(key);
            Message msg = handler.obtainMessage();
            // Old data is cleared so the message carries only lang.
            msg.getData().clear();
            msg.getData().putStringArrayList("lang", list);
            handler.sendMessage(msg);
        }
    }
}
