/*
 * Covers the two ways this app acts as dictionary manager. ManagerService asks EvrivoService for
 * all info through a started-service intent, which the test delivers by hand, and then waits for
 * the RECEIVE_SERVICES broadcast. IncommingBroadcast answers a FIND_MANAGER broadcast with
 * RECEIVE_MANAGER naming this package.
 */
package com.evrivo.pons.premium.german_italian.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gathersTheInfoOfEveryDictionaryApp() throws Exception {
        com.evrivo.pons.premium.german_italian.AppHost.installBase(app);
        Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
        // Robolectric records the started service instead of starting it, so the request is taken
        // from the shadow and handed to EvrivoService below.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals("com.evrivo.pons.premium.german_italian.GET_ALL_INFO", request.getAction());
        // the system delivers the request to this app's EvrivoService
        Robolectric.buildService(EvrivoService.class, request).create().startCommand(0, 1);
        Intent services = null;
        // Polls for about three seconds, keeping the last RECEIVE_SERVICES broadcast it finds; if
        // none comes, services stays null and the next line throws.
        for (int i = 0; i < 300 && services == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (sent.getAction().equals("com.paragon.evrivo.action.RECEIVE_SERVICES")) {
                    services = sent;
                }
            }
        }
        assertEquals(2, services.getStringArrayExtra("names").length);
        assertEquals("Deutsch-Italienisch",
                services.getBundleExtra("com.evrivo.pons.premium.german_italian.1").getString("dictName"));
    }

    @Test
    public void answersTheManagerAnnouncement() {
        // the system's part: the manifest's receiver
        app.registerReceiver(new IncommingBroadcast(), new IntentFilter("com.paragon.evrivo.action.FIND_MANAGER"));
        // Sent as an ordered broadcast, the way the manifest receiver gets it; idle runs the
        // receiver on the main looper before the answer is read.
        app.sendOrderedBroadcast(new Intent("com.paragon.evrivo.action.FIND_MANAGER"), null);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent answer = sent.get(sent.size() - 1);
        assertEquals("com.paragon.evrivo.action.RECEIVE_MANAGER", answer.getAction());
        assertEquals("com.evrivo.pons.premium.german_italian", answer.getStringExtra("manager"));
    }
}
