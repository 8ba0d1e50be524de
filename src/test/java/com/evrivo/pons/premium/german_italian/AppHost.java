package com.evrivo.pons.premium.german_italian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evrivo.server.BaseServer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** The host's part for the tests and the start: server, storage, network, waiting, screenshots. */
public final class AppHost {
    /**
     * Relative path, resolved against the working directory of the test run.
     */
    static final File BASE = new File("stubs/base");

    private AppHost() {
    }

    /** The download server on the port of the app's base_url. */
    static HttpServer startServer(Context context) throws IOException {
        // The port comes from base_url so the app's downloads reach this server; a URL without a
        // port gives -1.
        return BaseServer.start(android.net.Uri.parse(context.getString(R.string.base_url)).getPort(), BASE);
    }

    /** A mounted memory card and a wifi connection. */
    static void prepareDevice(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs the base as LoadBase would. */
    public static void installBase(Context context) throws IOException {
        File dir = StartThread.getBaseDir(context);
        dir.mkdirs();
        // Only the top-level files of BASE are copied, flat; a missing BASE makes listFiles return
        // null and the loop throw.
        for (File file : BASE.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Start with the base installed on a prepared device, once its word list is there. */
    static Start start(Context context) throws Exception {
        // The base is installed before the activity is set up, so Start finds it on its first
        // load.
        installBase(context);
        prepareDevice(context);
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        waitFor(() -> start.getWordAdapter() != null);
        return start;
    }

    /** Runs the main looper until the condition holds, for background work to come back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1500 rounds of 10 ms, about 15 seconds plus idle time, before timing out.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle and check, so a condition met in the final round still passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // The view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        // Written to target/<name>.png, replacing the file of an earlier run.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
