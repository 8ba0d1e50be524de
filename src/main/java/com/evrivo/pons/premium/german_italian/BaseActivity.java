package com.evrivo.pons.premium.german_italian;

import android.os.Message;

import com.evrivo.ui.ThemeActivity;

import java.util.HashMap;

/**
 * A screen with a word list whose rows are filled after they are laid out, through
 * DictionaryMessageHandler.
 */
public class BaseActivity extends ThemeActivity {
    /** The word list's adapter. */
    Adp adapter;
    /** Rows waiting to be filled, by the message that fills them. */
    final HashMap<Message, ViewHolderList> pendingRows = new HashMap<>();
    /**
     * The Handler takes the looper of the thread that builds the activity, so rows are filled on
     * that thread after getView returns.
     */
    final DictionaryMessageHandler rowHandler = new DictionaryMessageHandler(this);
}
