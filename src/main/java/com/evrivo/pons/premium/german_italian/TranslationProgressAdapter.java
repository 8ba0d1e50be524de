/*
 * Progress sink for translations run by the remote service. start, reset and finish do nothing,
 * and isCancelled always returns false. attach stores the builder in service.builder, the field
 * whose getResult and getAltResult RemoteEvriVoStub reads after a translation.
 */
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
    public final void start(int progress) { }

    @Override
    public final void reset() { }

    @Override
    public final void finish() { }

    @Override
    public final boolean isCancelled()
    {
        return false;
    }

    @Override
    public final void attach(BaseBuilder builder)
    {
        service.builder = builder;
    }
}
