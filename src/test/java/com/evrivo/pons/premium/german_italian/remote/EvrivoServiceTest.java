/*
 * Plays other apps sending intents to EvrivoService, and reads the broadcast that each request
 * gets back. Every request goes through ask, which keeps one service instance for the whole test
 * and polls the main looper until a new broadcast appears. The tests cover the info of both
 * dictionaries and article lookups by word, id and direction. They also cover the error codes for
 * a missing base, bad requests, unknown words and near misses.
 */
package com.evrivo.pons.premium.german_italian.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evrivo.pons.premium.german_italian.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvrivoServiceTest {
    /**
     * Prefix of the app's actions, and of the info bundles' keys, which end in the dictionary id.
     */
    private static final String P = "com.evrivo.pons.premium.german_italian.";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<EvrivoService> service;

    private void installBase() throws Exception {
        AppHost.installBase(app);
    }

    /** Sends the request as another application would and returns the service's answer. */
    private Intent ask(Intent request) throws Exception {
        // Only a broadcast beyond this count is taken as the answer to this request.
        int before = shadowOf(app).getBroadcastIntents().size();
        // The service is created once, on the first request, so later requests and the direct
        // onStartCommand calls in errors reach the same instance.
        if (service == null) {
            service = Robolectric.buildService(EvrivoService.class, request).create();
        }
        service.withIntent(request).startCommand(0, 1);
        // Up to 300 rounds of 10 ms, about three seconds. If nothing new arrives, the last older
        // broadcast is returned, and get(-1) throws when there was none.
        for (int i = 0; i < 300 && shadowOf(app).getBroadcastIntents().size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    private static Intent article(String word, String type) {
        return new Intent(P + "GET_ARTICLE").putExtra("word", word).putExtra("contentType", type);
    }

    @Test
    public void infoOfBothDictionaries() throws Exception {
        installBase();
        Intent info = ask(new Intent(P + "GET_INFO").putExtra("language", "de"));
        assertEquals("com.paragon.evrivo.action.RECEIVE_INFO", info.getAction());
        assertEquals(2, info.getStringArrayExtra("names").length);
        // Each dictionary's details sit in a bundle keyed by P plus its dictId.
        Bundle forward = info.getBundleExtra(P + "1");
        assertEquals("Deutsch-Italienisch", forward.getString("dictName"));
        assertEquals("DE-IT", forward.getString("shortName"));
        assertEquals("Beispielverlag", forward.getString("author"));
        assertEquals("de-it", forward.getString("dir"));
        assertEquals(12, forward.getInt("countArticles"));
        assertEquals(1, forward.getInt("dictId"));
        assertEquals("it-de", info.getBundleExtra(P + "2").getString("dir"));
    }

    @Test
    public void articlesByWordIdAndDirection() throws Exception {
        installBase();
        List<String> plain = ask(article("Haus", "text/plain")).getStringArrayListExtra("data");
        assertEquals(1, plain.size());
        assertTrue(plain.get(0), plain.get(0).contains("casa"));
        String html = ask(article(null, "text/html").putExtra("articleId", 0)).getStringArrayListExtra("data").get(0);
        assertTrue(html.contains("<span class='S") && html.contains("mela"));
        // The dir extra selects the it-de dictionary, where casa's article must name Haus.
        String reverse = ask(article("casa", "text/plain").putExtra("dir", "it-de")).getStringArrayListExtra("data").get(0);
        assertTrue(reverse.contains("Haus"));
        assertEquals("Apfel", ask(new Intent(P + "GET_ARTICLE_NAME").putExtra("articleId", 0)).getStringExtra("data"));
        assertEquals(Arrays.asList(1, 2), ask(new Intent(P + "FIND_ARTICLES").putExtra("word", "Bank")).getIntegerArrayListExtra("data"));
    }

    @Test
    public void errors() throws Exception {
        // This first request comes before any base is installed, and it also creates the service
        // that the next lines use.
        Intent noBase = ask(article("Haus", "text/plain"));
        assertEquals("3", noBase.getStringExtra("error"));
        // The system restarts a sticky service with a null intent, with or without a base.
        service.get().onStartCommand(null, 0, 2);
        installBase();
        service.get().onStartCommand(null, 0, 3);
        assertEquals("1", ask(article("Haus", null)).getStringExtra("error"));
        assertEquals("1", ask(article(null, "text/plain")).getStringExtra("error"));
        // Ids run from 0 to 11 for the 12 articles, so 12 is one past the end.
        assertEquals("1", ask(article(null, "text/plain").putExtra("articleId", 12)).getStringExtra("error"));
        assertEquals("1", ask(new Intent(P + "GET_ARTICLE_NAME").putExtra("articleId", -1)).getStringExtra("error"));
        // A long word with no close match must give error 2, unlike the near miss below.
        assertEquals("2", ask(article("Xylophonkonzert", "text/plain")).getStringExtra("error"));
        Intent similar = ask(article("Hauss", "text/plain"));
        // Hauss has one letter more than Haus; error 4 comes with that word as the only
        // suggestion.
        assertEquals("4", similar.getStringExtra("error"));
        assertEquals(Arrays.asList("Haus"), similar.getStringArrayListExtra("data"));
    }
}
