/*
 * Collects the replies to the GET_ALL_INFO requests that ManagerService sends out. A reply without
 * an error adds one bundle per listed name to the service's map. Every reply counts toward
 * expectedCount, including failed ones. When the count is reached, the service leaves query mode
 * and broadcasts all names and bundles in one RECEIVE_SERVICES intent.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

final class ManagerInfoReceiver extends BroadcastReceiver {
    final ManagerService service;

    ManagerInfoReceiver(ManagerService service) {
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")) {
            if (intent.getStringExtra("error") == null) {
                String[] stringArrayExtra = intent.getStringArrayExtra("names");
                for (String name : stringArrayExtra) {
                    // Names are map keys, so a later reply with the same name replaces the earlier
                    // bundle.
                    this.service.infoByPackage.put(name, intent.getBundleExtra(name));
                }
            }
            this.service.receivedCount++;
            // Once every queried application has answered, publish the collected info
            if (this.service.receivedCount >= this.service.expectedCount) {
                this.service.querying = false;
                Intent intent2 = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
                // Same layout as each single reply: a names array plus one bundle extra per name.
                intent2.putExtra("names", (String[]) this.service.infoByPackage.keySet().toArray(new String[this.service.infoByPackage.keySet().size()]));
                for (String name : (Set<String>) this.service.infoByPackage.keySet()) {
                    intent2.putExtra(name, (Bundle) this.service.infoByPackage.get(name));
                }
                this.service.sendBroadcast(intent2);
            }
        }
    }
}
