package com.evrivo.pons.premium.german_italian;

import android.app.Application;

/**
 * The application: holds the Launcher that keeps the loaded base.
 */
public class EvriVoApplication extends Application {
    private Launcher launcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so getLauncher is set by the time screens
        // ask for it.
        launcher = new Launcher(this);
    }

    public Launcher getLauncher() {
        return launcher;
    }
}
