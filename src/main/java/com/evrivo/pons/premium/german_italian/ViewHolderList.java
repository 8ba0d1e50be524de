package com.evrivo.pons.premium.german_italian;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The views of one row of a word list and the position it shows.
 */
final class ViewHolderList {
    TextView text;
    ImageButton sound;
    int position;

    /** Marks the row as the word that was looked up. */
    void mark() {
        text.setBackgroundColor(0xffffe680);
    }

    void unmark() {
        // 0 is fully transparent, so the row's own background shows through again.
        text.setBackgroundColor(0);
    }
}
