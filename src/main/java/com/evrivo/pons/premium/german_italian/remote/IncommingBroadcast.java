/*
 * Takes an incoming ordered broadcast for this application. Unless the abort flag is already set,
 * it aborts the broadcast and announces this package as the manager.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!getAbortBroadcast()) {
            abortBroadcast();
            context.sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER").putExtra("manager", "com.evrivo.pons.premium.german_italian"));
        }
    }
}
