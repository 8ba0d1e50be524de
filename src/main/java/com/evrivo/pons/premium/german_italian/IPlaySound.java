package com.evrivo.pons.premium.german_italian;

/**
 * A screen that plays the sound of a row of its word list.
 */
interface IPlaySound {
    /**
     * holder is the row tapped; position indexes the adapter's list.
     */
    void playSound(ViewHolderList holder, int position);
}
