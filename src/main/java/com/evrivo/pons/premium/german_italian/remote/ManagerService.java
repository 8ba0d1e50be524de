/*
 * Gathers dictionary info from every installed application that handles the shared main action.
 * onCreate registers ManagerInfoReceiver for the reply action, with this package's category added
 * to the filter. onStart lists the matching packages, resets the counters and the map, and starts
 * each package's GET_ALL_INFO service. The receiver then fills the map and broadcasts the merged
 * result. While a round is open, querying makes further starts return at once.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ManagerService extends Service {
    private BroadcastReceiver receiver;
    /**
     * True from onStart until ManagerInfoReceiver has counted all expected replies.
     */
    boolean querying = false;
    /**
     * The number of matched activities; one package with two matching activities counts twice.
     */
    int expectedCount = 0;
    /**
     * Replies counted so far in the current round, including error replies.
     */
    int receivedCount = 0;
    /**
     * Reply bundles keyed by name; each round starts with a new map.
     */
    HashMap infoByPackage = null;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.receiver = new ManagerInfoReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Derived from the enum name, so the filter matches RECEIVE_ALL_INFO.
        intentFilter.addAction(EvrivoService.toBroadcastAction(RequestAction.GET_ALL_INFO.toString()));
        intentFilter.addCategory("com.evrivo.pons.premium.german_italian");
        registerReceiver(this.receiver, intentFilter);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if onCreate registered it.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A start during an open round is ignored, so the counters of that round stay consistent.
        if (this.querying) {
            return;
        }
        this.querying = true;
        // Ask every installed dictionary application for its info
        List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(new Intent("com.paragon.all_evrivo.action.MAIN"), 0);
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            arrayList.add(resolveInfo.activityInfo.packageName);
        }
        this.expectedCount = arrayList.size();
        this.receivedCount = 0;
        // Reset before any request is sent, so replies from this round never land in the old map.
        this.infoByPackage = new HashMap();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each target service is addressed by an action made of its package name and the
            // request name.
            // The package is named too, as services are started by explicit intents only.
            String packageName = (String) it.next();
            startService(new Intent(packageName + "." + RequestAction.GET_ALL_INFO.toString()).setPackage(packageName));
        }
    }
}
