package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the typeface that shows the phonetic alphabet (the bundled DejaVu Sans).
 */
public final class PhoneticRenderer {
    static Typeface typeface;

    private PhoneticRenderer() {
    }

    /**
     * Must run before typeface is read; until then the field is null.
     */
    public static void init(Context context) {
        typeface = Utils.getTypeface(context);
    }
}
