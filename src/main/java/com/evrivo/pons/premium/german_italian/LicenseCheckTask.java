/*
 * Runs the startup license path as an AsyncTask. onPreExecute builds an indeterminate progress
 * dialog and posts it to be shown. doInBackground then takes one of three paths. If both
 * UpdateBase checks pass, it starts LoadBase. If Utils.a is true and a stored sn value is past its
 * activation period, it calls Helper.a, and LicenseResultHandler runs checkLicense(true) when the
 * reply comes. Otherwise it calls checkLicense directly.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;
import com.evrivo.lvl.LVLChecker;

final class LicenseCheckTask extends AsyncTask
{
    private Handler handler;
    private Handler resultHandler;

    final Launcher launcher;
    private boolean delayedShow;
    private Runnable showDialogRunnable;
    private LVLChecker licenseChecker;
    ProgressDialog progressDialog;

    private boolean checkOnly = false;

    public LicenseCheckTask(Launcher launcher, boolean delayedShow, boolean checkOnly)
    {
        super();
        resultHandler = new LicenseResultHandler(this);
        this.launcher = launcher;
        this.delayedShow = delayedShow;
        this.checkOnly = checkOnly;
        // The checker is only built when Start.isMarketBuild is true. Otherwise it stays null and
        // checkLicense skips it.
        if (Start.isMarketBuild(launcher.a))
            licenseChecker = new LVLChecker(launcher.a);
    }

    private void retryLicenseCheck()
    {
        checkLicense(checkOnly);
    }

    final void checkLicense(boolean showResultDialog)
    {
        if(licenseChecker != null)
            licenseChecker.b();

        // When launcher.a returns true, message 1 goes to the handler given to execute. When it
        // returns false, LoadBase opens for a result with request code 1.
        if(launcher.a(false, showResultDialog))
            Message.obtain(handler, 1).sendToTarget();
        else
            startLoadBase();

        dismissProgressDialog();
    }
    
    private void startLoadBase()
    {
        Intent startActivity = new Intent(launcher.b, LoadBase.class);
        launcher.b.startActivityForResult(startActivity, 1);
    }

    private void dismissProgressDialog()
    {
        launcher.d().removeCallbacks(showDialogRunnable);
        progressDialog.dismiss();
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // execute must receive a Handler array, because the cast fails for any other array type.
        handler = ((Handler[])params)[0];

        UpdateBase updateDb = new UpdateBase(launcher.a);
        if(updateDb.a() && updateDb.b())
        {
            launcher.e.a();
            startLoadBase();
            dismissProgressDialog();
        } 
        else if (Utils.a(launcher.a))
        {
            Context context = launcher.a;
            boolean activationNeeded = false;
            if(Start.d(context).getString("sn", null) != null)
            {
                long lastCheck = Start.d(context).getLong("lastActivation", 0);
                // The int product 3*30*24*3600 is 7,776,000. Multiplying it by the long 1000l
                // gives 7,776,000,000 ms (90 days) without int overflow. A missing lastActivation
                // reads as 0, so the check always counts as due.
                activationNeeded = System.currentTimeMillis() - lastCheck > 3 * 30 * 24 * 3600 * 1000l;
            }

            if(activationNeeded)
            {
                String phone = Start.d(launcher.a).getString("sn", null);
                Helper.a(launcher.a, phone, resultHandler);
            } 
            else
            {
                retryLicenseCheck();
            }
        } 
        else
        {
            retryLicenseCheck();
        }
        return null;
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        
        ProgressDialog progressDialog = new ProgressDialog(launcher.b);
        progressDialog.setTitle(null);
        progressDialog.setMessage(launcher.a.getString(2131034144));
        progressDialog.setIndeterminate(true);
        
        this.progressDialog = progressDialog;
        showDialogRunnable = new ShowProgressRunnable(this);
        // dismissProgressDialog removes this runnable, so a check that finishes within the
        // one-second delay never shows the dialog.
        launcher.d().postDelayed(showDialogRunnable, delayedShow ? 1000 : 0);
    }
}
