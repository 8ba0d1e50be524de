/*
 * Robolectric tests for the screens reached from Start: history, fuzzy search, adding a word to
 * flash cards, and the lookup card. Most tests get Start through AppHost.start; the lookup-card
 * test installs the base and builds LookupCard on its own. idle() runs the main looper's pending
 * tasks so that dialogs and posted updates exist before the asserts. Results from other screens
 * are passed back to Start by hand with receiveResult.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsOpenedWordsAndReopensThem() throws Exception {
        Start start = AppHost.start(app);
        Utils.openWord(start, "Haus", 1);
        idle();
        // History is built after one word has been opened, and its count is noted as the baseline.
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class).setup();
        ListView list = history.get().getListView();
        int before = list.getAdapter().getCount();
        Utils.openWord(start, "Apfel", 1);
        idle();
        // Opening another word adds one row at the top, so the newest word is item 0.
        assertEquals(before + 1, list.getAdapter().getCount());
        assertEquals("Apfel", list.getAdapter().getItem(0));
        // With "Apfel" now at row 0, clicking row 1 picks "Haus". Its result intent is handed to
        // Start through the request that menu item 1 starts.
        shadowOf(list).performItemClick(1);
        Intent chosen = shadowOf(history.get()).getResultIntent();
        shadowOf(start).clickMenuItem(1);
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        idle();
        assertEquals("Haus", ClientState.getCurrentWord().getWord());
    }

    @Test
    public void fuzzySearchListsSimilarWords() throws Exception {
        Start start = AppHost.start(app);
        shadowOf(start).clickMenuItem(2);
        Intent request = shadowOf(start).getNextStartedActivityForResult().intent;
        FuzzySearch search = Robolectric.buildActivity(FuzzySearch.class, request).setup().get();
        // "Bauch" yields exactly one similar word, "Buch".
        search.searchInput.setText("Bauch");
        // The adapter is null until results exist, so the test waits for it.
        AppHost.waitFor(() -> search.getListAdapter() != null);
        assertEquals(1, search.getListAdapter().getCount());
        assertEquals("Buch", search.getListAdapter().getItem(0));
        shadowOf(search.getListView()).performItemClick(0);
        // Choosing a row returns the word in the "word" extra.
        assertEquals("Buch", shadowOf(search).getResultIntent().getStringExtra("word"));
        // The list is made focusable in touch mode so it can take focus, and a letter key on it
        // goes into the search input.
        search.getListView().setFocusableInTouchMode(true);
        search.getListView().requestFocus();
        search.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z));
        assertEquals("z", search.searchInput.getText().toString());
    }

    @Test
    public void addToCardsSendsTheWordOrOffersTheCardsApp() throws Exception {
        Start start = AppHost.start(app);
        // Row 4 is "Buch"; setting the selection makes menu item 4 act on it.
        start.getWordAdapter().selection = 4;
        shadowOf(start).clickMenuItem(4);
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add \"Buch\" to the flash cards?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With no app for the insert action, a second dialog appears, and its positive button
        // opens the web address checked below.
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://go.vendor.example/fcgid/go.fcg?prod=4722", shadowOf(start).getNextStartedActivity().getDataString());

        // A fake activity is registered for the insert action, so the same request now goes to it.
        ResolveInfo cards = new ResolveInfo();
        cards.activityInfo = new ActivityInfo();
        cards.activityInfo.packageName = "com.example.cards";
        cards.activityInfo.name = "Cards";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.paragon.all_flash.action.INSERT"), cards);
        start.onResume();
        // The word is added directly with the row-4 item, then confirmed in its dialog.
        Utils.addWordToCards(start, (WordItem) start.getWordAdapter().getItem(4));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent insert = shadowOf(start).getNextStartedActivity();
        assertEquals("com.paragon.all_flash.action.INSERT", insert.getAction());
        // The card array holds the word, an evrivo link and a dict link, and the sound extra is
        // true.
        String[] card = insert.getStringArrayExtra("card");
        assertEquals("Buch", card[0]);
        assertEquals("evrivo://com.evrivo.pons.premium.german_italian/0/1#Buch", card[1]);
        assertEquals("dict:/1?lang=1#Buch", card[2]);
        assertTrue(insert.getBooleanExtra("sound", false));
    }

    @Test
    public void lookupCardMarksOnlyTheWordFoundAndPlaysItsSound() throws Exception {
        AppHost.installBase(app);
        LookupCard card = Robolectric.buildActivity(LookupCard.class).setup().get();
        ListView list = (ListView) card.findViewById(android.R.id.list);
        // The horizontal progress bar belongs to the window, so it is found in the decor view
        // through the system id.
        View progress = card.getWindow().getDecorView()
                .findViewById(Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
        AppHost.waitFor(() -> list.getChildCount() > 0);
        // Before any text is typed, the list shows fewer than ten rows from the top.
        assertTrue(list.getLastVisiblePosition() < 10);
        card.input.setText("Schule");
        // Each typed word is followed by a wait until the progress bar is no longer visible.
        AppHost.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        card.input.setText("Wasser");
        AppHost.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // The first visible position plus the child index gives each row's list position. Only
        // position 11, the row for "Wasser", has the 0xffffe680 background; every other row has
        // none.
        for (int i = 0; i < list.getChildCount(); i++) {
            Drawable mark = list.getChildAt(i).findViewById(R.id.word).getBackground();
            assertEquals(list.getFirstVisiblePosition() + i == 11 ? 0xffffe680 : 0,
                    mark instanceof ColorDrawable ? ((ColorDrawable) mark).getColor() : 0);
        }
        AtomicInteger bytes = new AtomicInteger();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> bytes.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            // Position 7 becomes a child index by subtracting the first visible position; its
            // sound writes 1600 bytes.
            list.getChildAt(7 - list.getFirstVisiblePosition()).findViewById(R.id.sound).performClick();
            AppHost.waitFor(() -> bytes.get() == 1600);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }
}
