/*
 * A started service that answers dictionary requests from other applications, which arrive as
 * intents, and sends each reply as a broadcast. onCreate starts a private handler thread and loads
 * the dictionary bundle through initialize. onStart turns each known request action into a Message
 * for ServiceHandler, which does the lookups on that thread and broadcasts the results. If the
 * bundle still cannot be loaded, the request is answered with an error-code-3 broadcast. onDestroy
 * quits the thread's looper.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.pons.premium.german_italian.Bundle;
import com.evrivo.pons.premium.german_italian.ClientState;
import com.evrivo.pons.premium.german_italian.Dictionary;
import com.evrivo.pons.premium.german_italian.PhoneticRenderer;
import com.evrivo.pons.premium.german_italian.Start;
import com.evrivo.pons.premium.german_italian.StartThread;
import com.evrivo.pons.premium.german_italian.Translation;

public class EvrivoService extends Service {
    /**
     * The dictionary used by the current request; ServiceHandler sets it for each request and
     * ServiceTranslation reads it.
     */
    public Dictionary dictionary;
    /**
     * Null means loading failed, and onStart then retries initialize.
     */
    Bundle dictionaryBundle;
    private ServiceHandler handler;
    Translation translation;
    private sldTranslatorListener[] translatorListeners;

    /**
     * Copies the request extras into the message data under the keys ServiceHandler reads; note
     * that articleId is stored as wordId and contentType as type. A missing id becomes -1, which
     * the handler treats as not given.
     */
    private static Message buildMessage(Intent intent, int what, String actionId) {
        String stringExtra = intent.getStringExtra("word");
        String stringExtra2 = intent.getStringExtra("contentType");
        int intExtra = intent.getIntExtra("articleId", -1);
        int intExtra2 = intent.getIntExtra("dictId", -1);
        String stringExtra3 = intent.getStringExtra("dir");
        Message message = new Message();
        message.what = what;
        android.os.Bundle data = message.getData();
        data.putString("word", stringExtra);
        data.putString("type", stringExtra2);
        data.putInt("wordId", intExtra);
        data.putInt("dictId", intExtra2);
        data.putString("dir", stringExtra3);
        data.putString("action", actionId);
        return message;
    }

    /**
     * Creates the translation and the translator listeners, sets up shared client state only if it
     * is not already initialized, then loads the bundle synchronously through StartThread. It
     * returns whether a bundle was obtained.
     */
    private boolean initialize() {
        this.translation = new ServiceTranslation(this, this);
        // Because of &&, LVLChecker is created and asked only when Start.isMarketBuild is true.
        boolean z = Start.isMarketBuild(this) && new LVLChecker(this).isLicensed();
        this.translatorListeners = Start.createTranslatorListeners(this, this.translation, z);
        if (!ClientState.isInitialized()) {
            ClientState.init(Start.createClientSettings(this));
            // The default display width is stored once, together with the client settings.
            ClientState.setScreenWidth(((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth());
            PhoneticRenderer.init(this);
        }
        StartThread startThread = new StartThread(this, this.translatorListeners);
        startThread.load();
        this.dictionaryBundle = startThread.getBundle();
        return this.dictionaryBundle != null;
    }

    // Maps a request action to the action of the broadcast carrying its reply
    static String toBroadcastAction(String actionId) {
        if (actionId == null) {
            return null;
        }
        // Matching is by suffix, so a package-prefixed action works. For example,
        // "...GET_ARTICLE_NAME" does not end with GET_ARTICLE, so it maps to RECEIVE_ARTICLE_NAME.
        // An unknown action yields null.
        return actionId.endsWith("GET_INFO") ? "com.paragon.evrivo.action.RECEIVE_INFO" : actionId.endsWith("GET_ALL_INFO") ? "com.paragon.evrivo.action.RECEIVE_ALL_INFO" : actionId.endsWith("GET_ARTICLE") ? "com.paragon.evrivo.action.RECEIVE_ARTICLE" : actionId.endsWith("GET_ARTICLE_NAME") ? "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME" : actionId.endsWith("FIND_ARTICLES") ? "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES" : null;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // Binding is not offered; requests come in through startService only.
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Requests run on this thread, so dictionary work never blocks the main thread.
        HandlerThread handlerThread = new HandlerThread("evrivo thread");
        handlerThread.start();
        this.handler = new ServiceHandler(this, handlerThread.getLooper());
        // The result is not checked here; onStart retries loading while the bundle is null.
        initialize();
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the handler thread, and queued requests are not processed.
        this.handler.getLooper().quit();
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A restart of the sticky service by the system carries no intent, so no request.
        if (intent == null) {
            return;
        }
        // Loading is tried again here if the bundle is still missing.
        if (this.dictionaryBundle != null || initialize()) {
            String action = intent.getAction();
            // GET_INFO and GET_ALL_INFO share message 1: the language travels in obj, and the
            // action goes in the data so that the reply action can be derived.
            if (action.equals("com.evrivo.pons.premium.german_italian." + RequestAction.GET_INFO) || action.equals("com.evrivo.pons.premium.german_italian." + RequestAction.GET_ALL_INFO)) {
                String language = intent.getStringExtra("language");
                Message message = new Message();
                message.what = 1;
                message.obj = language;
                message.getData().putString("action", action);
                this.handler.sendMessage(message);
                return;
            } else if (action.equals("com.evrivo.pons.premium.german_italian." + RequestAction.GET_ARTICLE)) {
                this.handler.sendMessage(buildMessage(intent, 2, action));
                return;
            } else if (action.equals("com.evrivo.pons.premium.german_italian." + RequestAction.GET_ARTICLE_NAME)) {
                this.handler.sendMessage(buildMessage(intent, 4, action));
                return;
            } else if (action.equals("com.evrivo.pons.premium.german_italian." + RequestAction.FIND_ARTICLES)) {
                this.handler.sendMessage(buildMessage(intent, 5, action));
                return;
            } else {
                // An unrecognized action gets no reply.
                return;
            }
        }
        // Reached only when the bundle could not be loaded; a null or unknown action gets no
        // reply.
        String broadcastAction = toBroadcastAction(intent.getAction());
        if (broadcastAction != null) {
            // arg1 carries error code 3 and obj carries the reply action, which ServiceHandler
            // case 3 turns into an error broadcast.
            Message.obtain(this.handler, 3, 3, 0, broadcastAction).sendToTarget();
        }
    }
}
