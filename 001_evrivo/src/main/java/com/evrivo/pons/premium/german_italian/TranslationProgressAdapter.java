package com.evrivo.pons.premium.german_italian;

import com.evrivo.pons.premium.german_italian.translation.builder.BaseBuilder;

final class TranslationProgressAdapter implements ITranslationProgress
{
    final RemoteEvriVoService service;

    TranslationProgressAdapter(RemoteEvriVoService service)
    {
        this.service = service;
    }

    @Override
    public final void a(int progress) { }

    @Override
    public final void a() { }

    @Override
    public final void c() { }

    @Override
    public final boolean b()
    {
        return false;
    }

    @Override
    public final void a(BaseBuilder builder)
    {
        service.n = builder;
    }
}
