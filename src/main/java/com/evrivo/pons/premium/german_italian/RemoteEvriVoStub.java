package com.evrivo.pons.premium.german_italian;

import android.net.Uri;
import android.os.Message;

import com.paragon.Iservice.IEvrivoService;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;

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
        return RemoteEvriVoService.l != null ? RemoteEvriVoService.l.getDefaultDictionary().getId() : -1;
    }

    @Override
    public final int a(int wordId, int dictId)
    {
        return RemoteEvriVoService.l.getDictionary(dictId).h(wordId).freq;
    }

    @Override
    public final String a(Uri uri, boolean isLeftArticle)
    {
        CharSequence article;
        if (RemoteEvriVoService.c.containsKey(uri))
        {
            article = ((CharSequence[])RemoteEvriVoService.c.get(uri))[isLeftArticle ? 0 : 1];
        } else
        {
            service.a(uri);
            article = isLeftArticle ? ((HtmlBuilder)service.n).getResult() : ((HtmlBuilder)service.n).getAltResult();
        }
        return article.toString();
    }

    @Override
    public final void a(Uri uri)
    {
        if ((uri != null) && (!RemoteEvriVoService.c.containsKey(uri)))
        {
            service.f = uri;
            Message msg = service.e.obtainMessage(1, uri);
            service.e.sendMessage(msg);
        } else
        {
            service.e.sendMessage(service.e.obtainMessage(2));
        }
    }

    @Override
    public final boolean a(String path, int wordId, int dictId)
    {
        return RemoteEvriVoService.l.getDictionary(dictId).b(wordId, new File(path));
    }

    @Override
    public final int b()
    {
        return ((RemoteEvriVoService.l != null) && (RemoteEvriVoService.l.getDefaultDictionary().hasReverse())) ? RemoteEvriVoService.l.getDefaultDictionary().getReverse().getId() : -1;
    }

    @Override
    public final int b(Uri uri)
    {
        int dictId = Integer.parseInt(uri.getLastPathSegment());
        Dictionary dictionary = RemoteEvriVoService.l.getDictionary(dictId);
        String frag = uri.getFragment();

        if (frag != null)
        {
            try
            {
                int result = dictionary.e(URLDecoder.decode(frag));
                return result;
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return -1;
    }

    @Override
    public final boolean c()
    {
        RegistrationHandler registrationHandler = RegistrationHandler.create(service.getApplicationContext());
        return registrationHandler.a();
    }
}
