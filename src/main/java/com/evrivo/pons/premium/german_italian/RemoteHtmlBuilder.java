/*
 * Specialises HtmlBuilder for the remote service. getDictionary resolves, through
 * RemoteEvriVoService, the dictionary of ClientState's current word on each call, so it follows
 * whatever word is current.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;

import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;

final class RemoteHtmlBuilder extends HtmlBuilder
{
    final RemoteEvriVoService service;

    public RemoteHtmlBuilder(RemoteEvriVoService service, RegistrationHandler registrationHandler, Context context)
    {
        super(registrationHandler, context);
        this.service = service;
    }

    @Override
    public final Dictionary getDictionary()
    {
        return RemoteEvriVoService.getDictionary(ClientState.getCurrentWord());
    }
}
