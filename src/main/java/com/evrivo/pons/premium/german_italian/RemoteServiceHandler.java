/*
 * Processes service work on the given looper. Message 1 translates the URI in obj. Message 2 calls
 * every registered remote callback. Message 3 writes a word's sound to the file named in the
 * message data.
 */
package com.evrivo.pons.premium.german_italian;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

/** Main Handler to do asynchronous messages translation
 */
final class RemoteServiceHandler extends Handler {
    final RemoteEvriVoService service;

    public RemoteServiceHandler(RemoteEvriVoService service, Looper looper) {
        super(looper);

        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 1://translate with uri to service
            {
                this.service.translate((Uri) message.obj);
                // Queuing 2 only after translate returns means callbacks are notified once the
                // result is in the service's builder.
                this.sendMessage(this.obtainMessage(2));
                break;
            }
            case 2: { //notify registered callbacks
                // beginBroadcast must always be matched by finishBroadcast. A RemoteException from
                // one client is swallowed so the remaining clients are still called.
                int count = this.service.callbacks.beginBroadcast();
                int i;
                for(i = 0; i < count; ++i) {
                    try {
                        this.service.callbacks.getBroadcastItem(i).a("dd", false);
                    }
                    catch(RemoteException e) {
                    }
                }

                this.service.callbacks.finishBroadcast();
                break;
            }
            case 3: { //sound request for the given file
                // The data keys must match the sender's: dictId, soundId and fileStr. The value
                // stored as soundId is used as the word id.
                int dictId = message.getData().getInt("dictId");
                int wordId = message.getData().getInt("soundId");
                String fileStr = message.getData().getString("fileStr");
                RemoteEvriVoService.bundle.getDictionary((dictId)).writeSound(wordId, new File(fileStr));
                break;
            }
        }
    }
}
