/*
 * Answers remote binder calls with dictionary ids, sound data, word indexes and translated
 * articles. It reads RemoteEvriVoService's static bundle and articles cache. Translation either
 * runs in place through the service or is queued on the service handler, which notifies callbacks
 * afterwards.
 */
package com.evrivo.pons.premium.german_italian;

import android.net.Uri;
import android.os.Message;

import com.paragon.Iservice.IEvrivoService;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

/**
 * Main stub to communicate with remote client calls
 */
final class RemoteEvriVoStub extends IEvrivoService.Stub
{
    final RemoteEvriVoService service;

    RemoteEvriVoStub(RemoteEvriVoService service)
    {
        super();
        this.service = service;
    }

    /**
     * @return id of default dictionary
     */
    @Override
    public final int a()
    {
        // Returns -1 while the static bundle is null, so a caller can tell that no dictionaries
        // are loaded.
        return RemoteEvriVoService.bundle != null ? RemoteEvriVoService.bundle.getDefaultDictionary().getId() : -1;
    }

    /**
     * Has no null check, so the bundle must already be set.
     */
    @Override
    public final int a(int wordId, int dictId)
    {
        return RemoteEvriVoService.bundle.getDictionary(dictId).getSound(wordId).freq;
    }

    @Override
    public final String a(Uri uri, boolean isLeftArticle)
    {
        CharSequence article;
        if (RemoteEvriVoService.articles.containsKey(uri))
        {
            // Cached entries are two-element arrays: index 0 holds the left article and index 1
            // the right.
            article = RemoteEvriVoService.articles.get(uri)[isLeftArticle ? 0 : 1];
        } else
        {
            // On a cache miss, translates synchronously and reads the article from the builder
            // that TranslationProgressAdapter attached to the service. This path does not add the
            // result to the cache.
            service.translate(uri);
            article = isLeftArticle ? service.builder.getResult() : service.builder.getAltResult();
        }
        return article.toString();
    }

    @Override
    public final void a(Uri uri)
    {
        // An uncached URI is queued as message 1, which translates it and then sends 2. A null or
        // cached URI goes straight to message 2, which only notifies the callbacks.
        if ((uri != null) && (!RemoteEvriVoService.articles.containsKey(uri)))
        {
            service.backgroundUri = uri;
            Message msg = service.handler.obtainMessage(1, uri);
            service.handler.sendMessage(msg);
        } else
        {
            service.handler.sendMessage(service.handler.obtainMessage(2));
        }
    }

    @Override
    public final boolean a(String path, int wordId, int dictId)
    {
        return RemoteEvriVoService.bundle.getDictionary(dictId).writeSound(wordId, new File(path));
    }

    @Override
    public final int b()
    {
        // Returns -1 when the bundle is null or the default dictionary has no reverse.
        return ((RemoteEvriVoService.bundle != null) && (RemoteEvriVoService.bundle.getDefaultDictionary().hasReverse())) ? RemoteEvriVoService.bundle.getDefaultDictionary().getReverse().getId() : -1;
    }

    @Override
    public final int b(Uri uri)
    {
        // The last path segment must be numeric, otherwise parseInt throws. For example, segment 5
        // with fragment Haus%20alt searches dictionary 5 for "Haus alt".
        int dictId = Integer.parseInt(uri.getLastPathSegment());
        Dictionary dictionary = RemoteEvriVoService.bundle.getDictionary(dictId);
        String frag = uri.getFragment();

        if (frag != null)
        {
            try
            {
                return dictionary.findWordIndex(URLDecoder.decode(frag));
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Also returns -1 when there is no fragment or the lookup throws an IOException.
        return -1;
    }

    @Override
    public final boolean c()
    {
        // Builds a new RegistrationHandler from the application context on every call and returns
        // the result of its a().
        RegistrationHandler registrationHandler = RegistrationHandler.create(service.getApplicationContext());
        return registrationHandler.a();
    }
}
