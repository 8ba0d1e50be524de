package com.evrivo.pons.premium.german_italian;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;

/**
 * Keeps the loaded base of the process and starts the licence check with which the start screen
 * begins.
 */
public class Launcher {
    /** The application. */
    final Context a;
    /** The start screen. */
    Activity b;
    /** Loads and closes the base. */
    StartThread e;
    /**
     * Made once together with the StartThread and handed to it.
     */
    sldTranslatorListener[] listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());

    Launcher(Context context) {
        a = context;
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    final Handler d() {
        return handler;
    }

    /** Runs the licence check; message 1 goes to the handler once the base is loaded. */
    final void start(Activity activity, Handler startHandler) {
        b = activity;
        prepare();
        // The progress dialog shows after a delay, and the task is not check-only.
        new LicenseCheckTask(this, true, false).execute(new Handler[] {startHandler});
    }

    private void prepare() {
        // Only the first call builds the listeners and the StartThread; later calls reuse them for
        // the whole process.
        if (e == null) {
            // Licensed only on a market build that LVLChecker confirms.
            boolean licensed = Start.isMarketBuild(a) && new LVLChecker(a).isLicensed();
            listeners = Start.createTranslatorListeners(a, new Translation(a), licensed);
            e = new StartThread(a, listeners);
        }
    }

    /** @return true when the base is loaded; it is loaded when it is not yet or reload is asked */
    final boolean a(boolean reload, boolean showResult) {
        prepare();
        // Loads only when nothing is loaded yet or reload is asked.
        if (reload || e.getBundle() == null) {
            e.load();
        }
        return e.getBundle() != null;
    }

    final Bundle getBundle() {
        // Null before prepare has run, as well as while no base is loaded.
        return e != null ? e.getBundle() : null;
    }

    /** The dictionary of the word, in whichever base it was found. */
    public Dictionary getDictionary(WordItem item) {
        return item != null ? item.getDictionary() : null;
    }

    /** Plays one sound; its PCM is also the lock of its playing. */
    static final class Player {
        final Launcher launcher;
        final short[] pcm;

        Player(Launcher launcher, short[] pcm) {
            this.launcher = launcher;
            this.pcm = pcm;
        }
    }
}
