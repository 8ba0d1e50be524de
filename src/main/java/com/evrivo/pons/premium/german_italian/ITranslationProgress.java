package com.evrivo.pons.premium.german_italian;

import com.evrivo.pons.premium.german_italian.translation.builder.BaseBuilder;

/**
 * Follows a builder through one article: reset and attach when it prepares, start when the article
 * begins, finish when its output is complete; isCancelled() tells whether the article is cancelled.
 */
public interface ITranslationProgress {
    void start(int language);

    void reset();

    /**
     * start and finish bracket one article, finish coming once its output is complete.
     */
    void finish();

    void attach(BaseBuilder builder);

    boolean isCancelled();
}
