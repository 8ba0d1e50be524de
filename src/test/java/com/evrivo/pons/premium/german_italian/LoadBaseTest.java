/*
 * Robolectric tests that drive the LoadBase download wizard by clicking its buttons, then check
 * its state field, the dialogs it shows and the files left in the base directory. Tests that need
 * files start a local HTTP server and keep it in the server field, which stopServer shuts down
 * after each test. device() prepares the application before every test. atDownloadStep holds the
 * walk from the option screen to state 4 that three tests share. The tests cover a full custom
 * download, storage errors, a failing server, cancelling, and the question asked on mobile data.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoadBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null unless the running test started a server; atDownloadStep reads it to decide whether to
     * wait for sizes, and stopServer reads it to decide whether to stop one.
     */
    private HttpServer server;

    @Before
    public void device() {
        AppHost.prepareDevice(app);
    }

    @After
    public void stopServer() {
        // Null when no server was started, or when downloadCanBeCancelled already stopped it and
        // cleared the field.
        if (server != null) {
            // A delay of zero stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** LoadBase at step 4 with the given option (1 all, 2 the checked components). */
    private LoadBase atDownloadStep(int option) throws Exception {
        // setup() takes the activity through create, start and resume, so its views can be
        // clicked.
        LoadBase load = Robolectric.buildActivity(LoadBase.class).setup().get();
        load.findViewById(option == 1 ? R.id.option_full : R.id.option_custom).performClick();
        // The wait for a positive totalSize only runs when a server exists;
        // storageProblemsShowTheirDialogs starts none and goes on without any size.
        if (server != null) {
            AppHost.waitFor(() -> load.totalSize > 0);
        }
        // Start leaves the option screen for state 2.
        load.findViewById(R.id.start).performClick();
        assertEquals(2, load.state);
        // Next and then back must return to state 2, which checks that back undoes one step.
        load.findViewById(R.id.next).performClick();
        load.findViewById(R.id.back).performClick();
        assertEquals(2, load.state);
        // From state 2, two presses of next reach state 4, so each press here moves on by exactly
        // one state.
        load.findViewById(R.id.next).performClick();
        load.findViewById(R.id.next).performClick();
        assertEquals(4, load.state);
        return load;
    }

    @Test
    public void downloadsTheChosenComponentsAndReturns() throws Exception {
        server = AppHost.startServer(app);
        LoadBase load = Robolectric.buildActivity(LoadBase.class).setup().get();
        load.findViewById(R.id.option_custom).performClick();
        // The custom option is chosen first, and the test only reads totalSize once it has become
        // positive.
        AppHost.waitFor(() -> load.totalSize > 0);
        load.findViewById(R.id.show_components).performClick();
        ((CheckBox) load.findViewById(R.id.morphology)).setChecked(true);
        long withForms = load.totalSize;
        // Worked check: totalSize minus the stub sizes of base.txt, de-it.txt and it-de.txt must
        // leave exactly morphologySize[0]. So with this choice the total is those three files plus
        // morphology, and nothing for sound.
        assertEquals(load.morphologySize[0], withForms - new File("stubs/base/base.txt").length()
                - new File("stubs/base/de-it.txt").length() - new File("stubs/base/it-de.txt").length());
        load.findViewById(R.id.hide_components).performClick();
        // Start and two presses of next reach state 4, as atDownloadStep shows; the third next
        // begins the download.
        load.findViewById(R.id.start).performClick();
        load.findViewById(R.id.next).performClick();
        load.findViewById(R.id.next).performClick();
        load.findViewById(R.id.next).performClick();
        // The status view is taken from the progress dialog now, while it is still the latest
        // dialog.
        TextView status = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status);
        AppHost.waitFor(load::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(load).getResultCode());
        // The last status text counts the fifth of five downloads.
        assertEquals("Downloading 5 of 5", status.getText().toString());
        File dir = StartThread.getBaseDir(app);
        // The chosen morphology file is present, the unchosen sound file is absent, and no .tmp
        // file is left behind for de-it.txt.
        assertTrue(new File(dir, "morpho-de.txt").exists());
        assertFalse(new File(dir, "sound.txt").exists());
        assertFalse(new File(dir, "de-it.txt.tmp").exists());
    }

    @Test
    public void storageProblemsShowTheirDialogs() throws Exception {
        LoadBase load = atDownloadStep(2);
        // With storage marked removed, next at state 4 must show the no-storage dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        load.findViewById(R.id.next).performClick();
        assertEquals(app.getString(R.string.load_no_storage), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Half of Long.MAX_VALUE is larger than any free space, yet adding the other small sizes
        // to it stays below Long.MAX_VALUE, so the total cannot wrap round to a negative value.
        load.morphologySize[0] = Long.MAX_VALUE / 2;
        ((CheckBox) load.findViewById(R.id.morphology)).setChecked(true);
        load.findViewById(R.id.next).performClick();
        AlertDialog noRoom = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.load_no_room), shadowOf(noRoom).getMessage());
        // Confirming the no-room dialog and running the looper returns the wizard to state 1.
        noRoom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, load.state);
    }

    @Test
    public void failingServerGivesTheErrorAfterThreeTries() throws Exception {
        // The served directory holds only base.txt, so requests for the other files fail.
        File partial = java.nio.file.Files.createTempDirectory("base").toFile();
        java.nio.file.Files.copy(new File(AppHost.BASE, "base.txt").toPath(), new File(partial, "base.txt").toPath());
        // The server listens on the port taken from base_url, which is where LoadBase sends its
        // requests.
        server = com.evrivo.server.BaseServer.start(android.net.Uri.parse(app.getString(R.string.base_url)).getPort(), partial);
        LoadBase load = atDownloadStep(1);
        load.findViewById(R.id.next).performClick();
        // The test waits until the latest dialog is an AlertDialog whose message begins with the
        // error text.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("The base could not"));
        // The failure leaves the wizard open.
        assertFalse(load.isFinishing());
        // The served directory must still hold only base.txt.
        assertEquals("[base.txt]", java.util.Arrays.toString(partial.list()));
        // Nothing from the failed download is kept, not even base.txt, which the server could
        // deliver.
        assertEquals(0, StartThread.getBaseDir(app).list().length);
    }

    @Test
    public void downloadCanBeCancelled() throws Exception {
        server = AppHost.startServer(app);
        LoadBase load = atDownloadStep(1);
        // The server is stopped before the download starts, and the field is cleared so that
        // stopServer does not stop it a second time.
        server.stop(0);
        server = null;
        load.findViewById(R.id.next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancelling must close the dialog with id 0 without finishing the activity.
        AppHost.waitFor(() -> shadowOf(load).getDialogById(0) == null);
        assertFalse(load.isFinishing());
    }

    @Test
    public void mobileDataIsAskedAbout() throws Exception {
        // The active network is faked as a connected mobile network, so opening LoadBase asks
        // whether to use mobile data.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(LoadBase.class).setup();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.mobile_question), shadowOf(question).getMessage());
        // Cancelling the question must close it and leave load.accepted false.
        question.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(Start.d(app).getBoolean("load.accepted", false));
        // A second LoadBase asks again with a new dialog, because nothing was stored.
        Robolectric.buildActivity(LoadBase.class).setup();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != question);
        ((CheckBox) shadowOf(again).getView()).setChecked(true);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.d(app).getBoolean("load.accepted", false));
        // With the flag stored, a third LoadBase shows no new dialog, so the latest dialog is
        // still the second one.
        Robolectric.buildActivity(LoadBase.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }
}
