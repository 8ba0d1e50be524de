/*
 * Robolectric tests of the main Start screen and the TranslateActivity article screen it opens,
 * driven by typed text, key events, menu items and links. Every test first calls open(), which
 * installs the base, prepares the device, builds Start, waits for the word list to fill and stores
 * the list and input field. key() sends a full key press and then runs the main looper, so that
 * posted work is done before the asserts. Outcomes are read from ClientState, toasts, dialogs and
 * the intents that Start launches.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * start, input and list are set by open() and are valid only after it has run.
     */
    private Start start;
    private EditText input;
    private ListView list;

    private void open() throws Exception {
        AppHost.installBase(app);
        AppHost.prepareDevice(app);
        start = Robolectric.buildActivity(Start.class).setup().get();
        list = (ListView) start.findViewById(android.R.id.list);
        // The test waits until the list has rows before using it.
        AppHost.waitFor(() -> list.getChildCount() > 0);
        // The edit field comes from the panel's input widget rather than from a layout id.
        input = start.panel.getInputWidget().getEditText();
    }

    private void key(View view, int keyCode) {
        // Both down and up are sent, because editingKeys shows that an up event on its own does
        // not act on BACK.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextScreen() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so a later call sees
        // only activities started after it.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void typingMovesTheListAndEnterOpensTheArticle() throws Exception {
        open();
        input.requestFocus();
        // Typing the prefix "Hü" moves the list selection to row 8 and records the text in
        // ClientState.
        input.setText("Hü");
        assertEquals(8, start.getWordAdapter().selection);
        assertEquals("Hü", ClientState.getTypedText());
        input.setText("Hütte");
        // Enter on an exact word opens TranslateActivity and sets ClientState.article to its
        // entry.
        key(input, KeyEvent.KEYCODE_ENTER);
        Intent article = nextScreen();
        assertEquals(TranslateActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(ClientState.article.getPlainText().toString().contains("capanna"));
        // An unknown word only shows a toast; the null check holds because nextScreen already took
        // the earlier intent.
        input.setText("Xylophon");
        key(input, KeyEvent.KEYCODE_ENTER);
        assertEquals("Not found: Xylophon", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(start).getNextStartedActivity() == null);
    }

    @Test
    public void editingKeys() throws Exception {
        open();
        // In touch mode a ListView takes focus only when it is focusable in touch mode, so this
        // flag makes requestFocus succeed.
        list.setFocusableInTouchMode(true);
        assertTrue(list.requestFocus());
        // A letter key pressed on the list goes into the input as "k" and moves the selection to
        // row 9.
        key(list, KeyEvent.KEYCODE_K);
        assertEquals("k", input.getText().toString());
        assertEquals(9, start.getWordAdapter().selection);
        input.setText("Haus");
        // With the cursor at 4, the end of "Haus", backspace removes the last letter, leaving
        // "Hau".
        input.setSelection(4);
        start.findViewById(R.id.backspace).performClick();
        assertEquals("Hau", input.getText().toString());
        // With the cursor at 1 in "Hau", a long click on the input removes the "H" before it,
        // leaving "au".
        input.setSelection(1);
        input.performLongClick();
        assertEquals("au", input.getText().toString());
        input.setSelection(1);
        // A long click on the backspace button does the same to "au" with the cursor at 1, leaving
        // "u".
        start.findViewById(R.id.backspace).performLongClick();
        assertEquals("u", input.getText().toString());
        // An up event for BACK on its own must not finish Start; the full press below does.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(start.isFinishing());
        key(input, KeyEvent.KEYCODE_BACK);
        assertTrue(start.isFinishing());
    }

    @Test
    public void wordWithTwoEntriesOffersThem() throws Exception {
        open();
        // "Bank" has two entries, so a chooser dialog lists both instead of opening an article.
        Utils.openWord(start, "Bank", 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog variants = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, variants.getListView().getCount());
        assertEquals("2. Bank f panchina", variants.getListView().getItemAtPosition(1));
        // Choosing the second item loads the "panchina" entry and opens TranslateActivity.
        shadowOf(variants).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ClientState.article.getPlainText().toString().contains("panchina"));
        assertEquals(TranslateActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void articleScreenFollowsItsLinksAndKeys() throws Exception {
        open();
        Utils.openWord(start, "Haus", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Start opens the article for a result, and the intent it used is reused to build the
        // activity.
        Intent shown = shadowOf(start).getNextStartedActivityForResult().intent;
        TranslateActivity article = Robolectric.buildActivity(TranslateActivity.class, shown).setup().get();
        // The article HTML is passed to the WebView through loadDataWithBaseURL, so its data is
        // checked there.
        assertTrue(shadowOf(article.translationView).getLastLoadDataWithBaseURL().data.contains("casa"));
        AppHost.screenshot(article, "article");
        // The dict link carries "Hütte" percent-encoded as UTF-8. openLink returns true and sets
        // RESULT_OK, and Start then receives that result.
        assertTrue(article.openLink("dict:/1?lang=1#H%C3%BCtte"));
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
        shadowOf(start).receiveResult(shown, Activity.RESULT_OK, shadowOf(article).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the result is handed back, ClientState.article holds the "Hütte" entry containing
        // "capanna".
        assertTrue(ClientState.article.getPlainText().toString().contains("capanna"));

        // A second article activity, built from the same intent, is used for the registration and
        // buy links.
        TranslateActivity status = Robolectric.buildActivity(TranslateActivity.class, shown).setup().get();
        // This http link is caught by the app and opens WindowRegister.
        status.openLink("http://Registration/com.evrivo.pons.premium.german_italian");
        assertEquals(WindowRegister.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // The buy address is answered with a question dialog.
        status.openLink(WindowBuy.getBuyUrl(app));
        assertEquals(app.getString(R.string.buy_question), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Robolectric's WebView takes no focus: the key goes to the view's own key listener
        java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(status.translationView);
        java.lang.reflect.Field onKey = listeners.getClass().getDeclaredField("mOnKeyListener");
        onKey.setAccessible(true);
        ((View.OnKeyListener) onKey.get(listeners)).onKey(status.translationView, KeyEvent.KEYCODE_B,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        // A letter key ends the article with result code 1 and leaves "b" as the typed text for
        // Start.
        assertEquals(1, shadowOf(status).getResultCode());
        assertEquals("b", ClientState.getTypedText());
    }

    @Test
    public void rowAndArticleSoundsPlay() throws Exception {
        AtomicInteger bytes = new AtomicInteger();
        // The listener counts every byte written to any AudioTrack, so the totals add up across
        // both sounds.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> bytes.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            open();
            // Child 4 is the "Buch" row, and its sound button plays 1600 bytes.
            View buch = list.getChildAt(4);
            buch.findViewById(R.id.sound).performClick();
            AppHost.waitFor(() -> bytes.get() == 1600);
            Utils.openWord(start, "Haus", 1);
            shadowOf(Looper.getMainLooper()).idle();
            TranslateActivity article = Robolectric.buildActivity(TranslateActivity.class,
                    shadowOf(start).getNextStartedActivityForResult().intent).setup().get();
            article.openLink("sound:/1/0");
            // The article's sound link plays another 1600 bytes, bringing the total to 3200.
            AppHost.waitFor(() -> bytes.get() == 3200);
        } finally {
            // The listener is registered statically, so it is removed even when an assert fails,
            // to keep it out of other tests.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void menuTurnsToItalianGermanAndSpeechListsAndAboutFollow() throws Exception {
        // WidgetBtnSpeak.languages is static; clearing it keeps a value left by another test out
        // of this one.
        WidgetBtnSpeak.languages = null;
        // The text-to-speech shadow reports German as available.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.GERMAN);
        // the text-to-speech engine's answer to the ordered broadcast: German only
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The reply lists only the voice "deu-DEU".
                Bundle voices = new Bundle();
                voices.putStringArrayList(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES, new ArrayList<>(java.util.Arrays.asList("deu-DEU")));
                setResultExtras(voices);
            }
        }, new IntentFilter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA));
        open();
        View speak = start.findViewById(R.id.speak);
        // With German voices present, speaking is enabled while the list is German-Italian.
        assertTrue(speak.isEnabled());
        input.setText("Haus");
        speak.performClick();
        assertEquals("Haus", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Menu item 3 shows the lists dialog, titled with the current direction.
        shadowOf(start).clickMenuItem(3);
        assertEquals("Deutsch-Italienisch", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        ShadowDialog.getLatestDialog().dismiss();

        // Menu item 5 switches to Italian-German; speaking is then disabled because no Italian
        // voice was reported.
        shadowOf(start).clickMenuItem(5);
        assertFalse(speak.isEnabled());
        input.requestFocus();
        input.setText("casa");
        // In the new direction, "casa" is found and opens its article.
        key(input, KeyEvent.KEYCODE_ENTER);
        assertEquals(TranslateActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(ClientState.article.getPlainText().toString().contains("casa f Haus"));
        shadowOf(start).clickMenuItem(3);
        AlertDialog lists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Italienisch-Deutsch", shadowOf(lists).getTitle());
        // The first item of the lists dialog opens AboutActivity, whose text names the current
        // direction.
        shadowOf(lists).clickOnItem(0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextScreen()).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.about_text)).getText().toString().contains("Italienisch-Deutsch"));
    }

    @Test
    public void listPageOpensTheArticleOfEachEntry() throws Exception {
        open();
        shadowOf(start).clickMenuItem(3);
        AlertDialog lists = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item of the lists dialog is the abbreviation list, which opens as a page in
        // TranslateActivity.
        assertEquals("Abkürzungen", lists.getListView().getItemAtPosition(2));
        shadowOf(lists).clickOnItem(2);
        TranslateActivity page = Robolectric.buildActivity(TranslateActivity.class,
                shadowOf(start).getNextStartedActivityForResult().intent).setup().get();
        // The regex takes the href of the anchor whose text is "z. B."; the dots are escaped so
        // that they match only literal dots.
        Matcher link = Pattern.compile("href=\"([^\"]+)\">z\\. B\\.</a>")
                .matcher(shadowOf(page.translationView).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        // Following that link loads the entry that contains "per esempio".
        page.openLink(link.group(1));
        assertTrue(shadowOf(page.translationView).getLastLoadDataWithBaseURL().data.contains("per esempio"));
    }
}
