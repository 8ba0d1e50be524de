/*
 * Lets the shared Translation code run inside the service: getDictionary returns whichever
 * dictionary EvrivoService currently holds, which ServiceHandler sets for each request.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.content.Context;

import com.evrivo.pons.premium.german_italian.Dictionary;
import com.evrivo.pons.premium.german_italian.Translation;

final class ServiceTranslation extends Translation {
    final EvrivoService service;

    ServiceTranslation(EvrivoService evrivoService, Context context) {
        super(context);
        this.service = evrivoService;
    }

    @Override // com.evrivo.pons.premium.german_italian.Translation
    protected final Dictionary getDictionary() {
        return this.service.dictionary;
    }
}
