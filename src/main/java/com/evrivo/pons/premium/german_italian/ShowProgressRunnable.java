/*
 * Shows the task's progress dialog when the delayed post fires. It skips the dialog once
 * task.launcher.b reports isFinishing, so no dialog opens over a closing activity.
 */
package com.evrivo.pons.premium.german_italian;

final class ShowProgressRunnable implements Runnable
{
    final LicenseCheckTask task;

    ShowProgressRunnable(LicenseCheckTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        if(task.launcher.b.isFinishing() == false)
        {
            task.progressDialog.show();
        }
    }
}
