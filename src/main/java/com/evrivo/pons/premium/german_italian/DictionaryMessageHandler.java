/*
 * Fills list rows on the handler's thread. For message 0 it takes the row holder that pendingRows
 * stores under that Message object and has the adapter fill it, using the dictId and position from
 * the message data.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

final class DictionaryMessageHandler extends Handler
{
    final BaseActivity activity;

    DictionaryMessageHandler(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        int pos = message.getData().getInt("position");

        switch(message.what)
        {
            case 0:
            {
                // remove both returns the holder and drops its entry, so each queued message fills
                // its row once.
                ViewHolderList holder = activity.pendingRows.remove(message);
                activity.adapter.fillRow(message.getData().getInt("dictId"), pos, holder);
                break;
            }
        }
    }
}
