/*
 * Handles a button of dialog 3, which is removed first in both branches. If the activity's
 * flashCardsInstalled flag is set, the current word from ClientState is packed into a card insert
 * intent; otherwise dialog 4 is shown. Whether the card app is installed is taken from that flag
 * alone, not from resolving the intent.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Отправляем текущее слово в приложение карточек, если оно установлено,
 * иначе показываем другой диалог
 */
final class StartInsertCardListener implements DialogInterface.OnClickListener {
    final Start activity;

    StartInsertCardListener(Start activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        activity.removeDialog(3);
        if (activity.flashCardsInstalled == true) {
            Intent intent = new Intent("com.paragon.all_flash.action.INSERT");
            // ClientState must hold a current word here; a null word would fail on the next line.
            WordItem wi = ClientState.getCurrentWord();
            // A sound index of -1 means the word has no sound; the sound URI is still built, and
            // the sound extra tells the receiver whether to use it.
            boolean haveSound = (wi.getSoundIndex() != -1);
            Uri u1 = Start.buildUri(wi.getListIndex(), wi.getSoundIndex(), wi.getWord());
            Uri u2 = Start.buildCardUri(wi);
            Uri u3 = Start.buildUri(wi.getListIndex(), wi.getWordIndex(), wi.getWord());
            // The array order is fixed: word, sound URI, card URI, word URI.
            intent.putExtra("card", new String[]{wi.getWord(), u1.toString(), u2.toString(), u3.toString()});
            intent.putExtra("sound", haveSound);
            activity.startActivity(intent);
        }
        else {
            activity.showDialog(4);
        }
    }
}
