/*
 * Fills each widget instance with the next word of the default dictionary and the styled start of
 * its article. onUpdate first shows the layout for isUpdating true, then opens the base on a
 * StartThread that has two listeners. It advances a per-widget index kept in shared preferences,
 * loads that word's article, and picks a left-to-right or right-to-left layout from the word and
 * the text. When the base gives no bundle or the article load throws, the subclass's message
 * layout is shown instead.
 */
package com.evrivo.pons.premium.german_italian.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.premium.german_italian.Bundle;
import com.evrivo.pons.premium.german_italian.ClientState;
import com.evrivo.pons.premium.german_italian.Dictionary;
import com.evrivo.pons.premium.german_italian.RegistrationHandler;
import com.evrivo.pons.premium.german_italian.StartThread;
import com.evrivo.pons.premium.german_italian.WordItem;
import com.evrivo.pons.premium.german_italian.translation.builder.SimpleSpannableBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.WrongBuilder;

/**
 * A home-screen widget that shows a word of the base with the start of its article, the next word at
 * each update. Its subclasses give the layouts.
 */
public abstract class WidgetWord extends AppWidgetProvider {
    /** The most blocks of the article that the widget shows. */
    private static final int BLOCK_LIMIT = 8;
    private final String name;

    public WidgetWord(String name) {
        this.name = name;
    }

    protected abstract int getLayoutMessage(Context context);

    protected abstract int getLayout(Context context, boolean isUpdating);

    protected abstract int getLayoutRTL(Context context, boolean isUpdating, boolean isWordToRight, boolean isDefinitionToRight);

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        manager.updateAppWidget(ids, new RemoteViews(context.getPackageName(), getLayout(context, true)));
        RegistrationHandler registration = RegistrationHandler.create(context);
        // Both builders listen to the same article load: the styled one keeps at most BLOCK_LIMIT
        // blocks, and the other one's text is used when the styled one gives no spannable.
        SimpleSpannableBuilder builder = new SimpleSpannableBuilder(registration, context, BLOCK_LIMIT);
        WrongBuilder wrong = new WrongBuilder(registration, context);
        StartThread base = new StartThread(context, new sldTranslatorListener[] {builder, wrong});
        base.load();
        Bundle bundle = base.getBundle();
        RemoteViews views = null;
        if (bundle != null) {
            Dictionary dictionary = bundle.getDefaultDictionary();
            SharedPreferences preferences = context.getSharedPreferences("widget." + name, Context.MODE_PRIVATE);
            // The stored index is the word shown last, so -1 (nothing stored yet) makes the first
            // update show word 0. With 42 words and 41 stored, 42 is not below 42 and wraps to 0.
            int index = preferences.getInt("index", -1) + 1;
            index = index < dictionary.getWordCount() ? index : 0;
            // commit writes synchronously, so the next update reads the new index.
            preferences.edit().putInt("index", index).commit();
            WordItem item = dictionary.findWord(null, index, false);
            // The current word is set before loadArticle, because the article loaded next belongs
            // to it.
            ClientState.setCurrentWord(item);
            try {
                dictionary.loadArticle(index);
                CharSequence text = builder.getSpannable() != null ? builder.getSpannable() : wrong.getAltResult();
                boolean wordToRight = isRightToLeft(item.getWord());
                boolean definitionToRight = isRightToLeft(text);
                // If either the word or the text begins right to left, the RTL layout is used, and
                // it is told which of the two does.
                views = new RemoteViews(context.getPackageName(), wordToRight || definitionToRight
                        ? getLayoutRTL(context, false, wordToRight, definitionToRight) : getLayout(context, false));
                views.setTextViewText(R.id.widget_word, item.getWord());
                views.setTextViewText(R.id.widget_text, text);
            } catch (sldExceptionInternal | sldExceptionResource e) {
                views = null;
            }
            base.a();
        }
        // Reached with no bundle or after an article load that threw.
        if (views == null) {
            views = new RemoteViews(context.getPackageName(), getLayoutMessage(context));
        }
        manager.updateAppWidget(ids, views);
    }

    /** The text begins with a right-to-left letter. */
    private static boolean isRightToLeft(CharSequence text) {
        // Only the first strongly directed character decides. Spaces, digits and brackets are
        // skipped, so "(Haus" gives false and a digit before a Hebrew letter gives true. Empty
        // text, or text with no such character, gives false.
        for (int i = 0; i < text.length(); i++) {
            byte direction = Character.getDirectionality(text.charAt(i));
            if (direction == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                return false;
            }
            if (direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return true;
            }
        }
        return false;
    }
}
