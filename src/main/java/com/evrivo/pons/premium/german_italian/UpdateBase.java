package com.evrivo.pons.premium.german_italian;

import android.content.Context;

/**
 * Tells whether the installed base must be replaced by the version this app needs.
 */
public class UpdateBase {
    /** The base version this app reads. */
    static final int REQUIRED_VERSION = 3;

    private final Context context;

    public UpdateBase(Context context) {
        this.context = context;
    }

    /** A base is installed. */
    public boolean a() {
        // Any version line counts, whatever its value.
        return StartThread.readIndex(context, "version") != null;
    }

    /** The installed base is older than the app needs. */
    public boolean b() {
        String version = StartThread.readIndex(context, "version");
        // E.g. version 2 gives true and 3 gives false; no version gives false. A non-numeric value
        // throws NumberFormatException.
        return version != null && Integer.parseInt(version) < REQUIRED_VERSION;
    }
}
