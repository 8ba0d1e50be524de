package com.evrivo.pons.premium.german_italian;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.premium.german_italian.translation.StringBuilderTranslationConsumer;
import com.evrivo.pons.premium.german_italian.translation.builder.BaseBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.WrongBuilder;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The service other applications bind: articles by dict:/ Uri, sounds and the registration state
 * (IEvrivoService), and callbacks told when a background translation is done (IRemoteService).
 */
public class RemoteEvriVoService extends Service {
    /** The base, opened with this service's builders. */
    static Bundle bundle;
    /** Rendered articles by Uri: HTML, plain text. */
    static final Map<Uri, CharSequence[]> articles = new HashMap<>();
    final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<>();
    RemoteServiceHandler handler;
    /** The Uri to translate in the background. */
    Uri backgroundUri;
    /** The builder of the last article. */
    BaseBuilder builder;
    private StartThread base;

    @Override
    public void onCreate() {
        super.onCreate();
        // Background translations run on this thread, off the binder threads that call the stubs.
        HandlerThread thread = new HandlerThread("remote evrivo");
        thread.start();
        handler = new RemoteServiceHandler(this, thread.getLooper());
        RegistrationHandler registration = RegistrationHandler.create(this);
        TranslationProgressAdapter progress = new TranslationProgressAdapter(this);
        RemoteHtmlBuilder builder = new RemoteHtmlBuilder(this, registration, this);
        builder.setProgress(progress);
        WrongBuilder wrong = new WrongBuilder(registration, this);
        wrong.setProgress(progress);
        // Demo entries render with the first listener and all others with WrongBuilder, as in
        // Start.createTranslatorListeners.
        base = new StartThread(this, new sldTranslatorListener[] {builder, wrong});
        base.load();
        // Static and shared by the stubs and the handler; null before this point and after
        // onDestroy.
        bundle = base.getBundle();
        // A new service instance starts with no cached articles.
        articles.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background thread; messages still queued are dropped.
        handler.getLooper().quit();
        // Unregisters every callback; registrations after this are refused.
        callbacks.kill();
        base.a();
        bundle = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only an intent with the IRemoteService action gets the callback registry; any other gets
        // the article interface.
        return IRemoteService.class.getName().equals(intent.getAction()) ? new RemoteServiceCallbackStub(this)
                : new RemoteEvriVoStub(this);
    }

    /** Renders the article that the Uri (dict:/id?lang=language#word) names, and keeps it. */
    final synchronized void translate(Uri uri) {
        // Synchronized because binder threads and the handler thread render through the same
        // builders and ClientState. A non-numeric last path segment throws NumberFormatException.
        Dictionary dictionary = bundle.getDictionary(Integer.parseInt(uri.getLastPathSegment()));
        WordItem item = dictionary.findWord(uri.getFragment(), -1, true);
        if (item == null || item.getIndex() == -1) {
            // no such word: an empty article, never the one rendered before
            HtmlBuilder empty = new HtmlBuilder(null, this);
            empty.setMainConsumer(new StringBuilderTranslationConsumer());
            empty.setAltConsumer(new StringBuilderTranslationConsumer());
            builder = empty;
            return;
        }
        // RemoteHtmlBuilder takes its dictionary from this word, so it has to be set before the
        // article is loaded.
        ClientState.setCurrentWord(item);
        try {
            dictionary.loadArticle(item.getIndex());
        } catch (sldExceptionInternal | sldExceptionResource ex) {
            // On an engine error nothing is cached for the Uri, so a later request tries again.
            return;
        }
        // Keyed by the whole Uri, so the same word with another lang or fragment encoding is a
        // separate entry.
        articles.put(uri, new CharSequence[] {builder.getResult(), builder.getAltResult()});
    }

    static Dictionary getDictionary(WordItem item) {
        // Called while an article renders; fails while bundle is null.
        return bundle.getDictionary(item.getDictionaryKey());
    }
}
