/*
 * Routes loading messages to the static LoadBase.instance. Message 0 dismisses the progress.
 * Message 1 runs step 3. Message 2 dismisses the progress, stores the Error string and shows
 * dialog 2. Message 3 finishes loading.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

final class LoadBaseMessageHandler extends Handler
{
    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // Each case dereferences LoadBase.instance, so it must be set before any message
            // arrives.
            LoadBase.dismissProgress(LoadBase.instance);
            break;

        case 1:
            LoadBase.instance.runStep(3);
            break;

        case 2:
            LoadBase.dismissProgress(LoadBase.instance);
            LoadBase.errorText = message.getData().getString("Error");
            LoadBase.instance.showDialog(2);
            break;

        case 3:
            LoadBase.instance.finishLoading();
            break;
        }
        super.handleMessage(message);
    }
}
