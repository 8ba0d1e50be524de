/*
 * Runs actions on Start for messages sent from other threads. Each message code selects one
 * action, and the head word and the list position travel in the message bundle.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Handler;
import android.os.Message;

// специальный хендлер для обновления UI из других потоков
final class StartHandler extends Handler {
    final Start activity;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so this must
     * be built on the UI thread for its messages to run there.
     */
    StartHandler(Start activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // получаем опорное слово переданное для загрузки
        String headWord = msg.getData().getString("word");
        // Both values are read for every message; a missing key gives null for the word and 0 for
        // the position.
        int selection = msg.getData().getInt("position");
        switch (msg.what) {
            // Code 1 sets up the list first and then the rest of the UI.
            case 1:
                // выполняем инициализацию списка
                Start.initList(activity);
                activity.initUi();
                break;
            case 3:
                activity.hideProgressDialog();
                break;
            case 4:
                // A translation request is dropped, not queued, while the progress dialog is
                // shown.
                if (activity.progressShown == false) Start.loadTranslation(activity, headWord);
                break;
            case 5:
                Start.addToHistory(activity, headWord);
                break;
            case 6:
                Start.loadPendingTranslation(activity);
                break;
            case 8:
                activity.hideTranslation();
                break;
            case 9:
                // selection is the index of the history entry to open.
                Start.openHistoryItem(activity, selection);
                break;
            // selection indexes the word adapter, whose item at that position must be a WordItem
            // for the cast.
            case 10:
                // добавляем выбранное слово в карточки
                Utils.addWordToCards(activity, (WordItem) activity.getWordAdapter().getItem(selection));
                break;
            default:
                // Codes with no case here, such as 2 and 7, go to the default Handler handling.
                super.handleMessage(msg);
        }
    }
}
