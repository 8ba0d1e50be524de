/*
 * Checks what Start does at launch, depending on the installed base. With a base it lists the
 * words. Without one it opens LoadBase, and it lists the words after LoadBase reports RESULT_OK.
 * With a rewritten index it opens LoadBase again.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns as soon as Start has either a word adapter or a pending LoadBase request; tests that
     * need a base call installBase before this.
     */
    private Start start() throws Exception {
        AppHost.prepareDevice(app);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        AppHost.waitFor(() -> start.getWordAdapter() != null || shadowOf(start).peekNextStartedActivityForResult() != null);
        return start;
    }

    @Test
    public void installedBaseShowsTheWordList() throws Exception {
        AppHost.installBase(app);
        Start start = start();
        ListView list = (ListView) start.findViewById(android.R.id.list);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        // The installed base has 12 words, with Apfel first in the list's order.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Apfel", ((WordItem) list.getAdapter().getItem(0)).getWord());
    }

    @Test
    public void missingBaseOpensLoadBaseAndThenTheList() throws Exception {
        Start start = start();
        ShadowActivity.IntentForResult load = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(LoadBase.class.getName(), load.intent.getComponent().getClassName());
        assertNull(start.getWordAdapter());
        AppHost.installBase(app);
        // The base is installed before the result arrives, so Start finds it when it handles
        // RESULT_OK.
        shadowOf(start).receiveResult(load.intent, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> start.getWordAdapter() != null);
        assertEquals(12, start.getWordAdapter().getCount());
    }

    @Test
    public void olderBaseIsReplaced() throws Exception {
        AppHost.installBase(app);
        File index = new File(StartThread.getBaseDir(app), "base.txt");
        // Overwrites the index with version 2; Start must then treat the base as one to replace
        // and open LoadBase.
        Files.write(index.toPath(), "version\t2\ndict\tde-it\n".getBytes());
        Start start = start();
        assertEquals(LoadBase.class.getName(),
                shadowOf(start).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
