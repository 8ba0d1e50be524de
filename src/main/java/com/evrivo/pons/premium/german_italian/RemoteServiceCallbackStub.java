/*
 * Lets remote clients add their callbacks to the service's callback list with a and remove them
 * with b. Null callbacks are ignored both ways. Message 2 of RemoteServiceHandler broadcasts to
 * the callbacks registered here.
 */
package com.evrivo.pons.premium.german_italian;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteServiceCallbackStub extends IRemoteService.Stub
{
    final RemoteEvriVoService service;

    RemoteServiceCallbackStub(RemoteEvriVoService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void a(IRemoteServiceCallback callback)
    {
        if (callback != null)
        {
            service.callbacks.register(callback);
        }
    }

    @Override
    public final void b(IRemoteServiceCallback callback)
    {
        if (callback != null)
        {
            service.callbacks.unregister(callback);
        }
    }
}
