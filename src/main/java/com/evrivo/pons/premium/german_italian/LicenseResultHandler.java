package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

/**
 * Handler  of results from {@link com.evrivo.guard.Helper} class
 */
final class LicenseResultHandler extends Handler
{
    final LicenseCheckTask task;

    LicenseResultHandler(LicenseCheckTask task)
    {
        // The no-argument Handler binds to the creating thread's Looper, so construct this on a
        // thread that has one.
        super();
        this.task = task;
    }

    /**
     * Handle message from {@link com.evrivo.guard.Helper} class, which contains result of SN activation,
     * and run the license check again
     */
    @Override
    public final void handleMessage(Message msg)
    {
        // Message contents are ignored; any message triggers the recheck.
        task.checkLicense(true);
    }
}
