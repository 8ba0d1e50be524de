/*
 * Collects an article from a builder and publishes it. attach gives the builder, reset clears the
 * texts, and finish copies the builder's HTML and alternate result into this object and makes it
 * ClientState.article. translate sets the current word, asks the current dictionary to load the
 * item's article and returns the HTML then held by ClientState.article.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.premium.german_italian.translation.builder.BaseBuilder;

/**
 * The progress of the builders that Start.createTranslatorListeners makes: when a builder finishes an
 * article, its HTML and plain text become ClientState.article.
 */
public class Translation implements ITranslationProgress {
    protected final Context context;
    private BaseBuilder builder;
    private CharSequence htmlText = "";
    private CharSequence plainText = "";

    public Translation(Context context) {
        this.context = context;
    }

    protected Dictionary getDictionary() {
        return ClientState.getCurrentDictionary();
    }

    /** Renders the item's article and returns its HTML. */
    public String translate(WordItem item) {
        ClientState.setCurrentWord(item);
        try {
            getDictionary().loadArticle(item.getIndex());
        } catch (sldExceptionInternal | sldExceptionResource e) {
            // Null tells the caller that the engine could not load the article.
            return null;
        }
        return ClientState.article.getHtmlText().toString();
    }

    public CharSequence getHtmlText() {
        return htmlText;
    }

    public CharSequence getPlainText() {
        return plainText;
    }

    @Override
    public void start(int language) {
    }

    @Override
    public void reset() {
        htmlText = "";
        plainText = "";
    }

    @Override
    public void finish() {
        // attach must have run before finish, or builder is null here.
        htmlText = builder.getResult();
        plainText = builder.getAltResult();
        ClientState.article = this;
    }

    @Override
    public void attach(BaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean isCancelled() {
        // The progress never asks the builder to stop.
        return false;
    }
}
