package com.evrivo.pons.premium.german_italian;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Speaks the typed word in the dictionary's language, when the text-to-speech engine offers that
 * language. The engine's languages are asked for once with an ordered broadcast.
 */
final class WidgetBtnSpeak {
    /** ISO 639-2 codes of the languages the engine speaks. */
    static ArrayList<String> languages;
    final Start activity;
    final View button;
    private TextToSpeech tts;

    /**
     * Wires the click listener and sets the enabled state from the languages known so far. The
     * check broadcast goes out only while the static list is still null, so it is not repeated
     * once the list is set.
     */
    WidgetBtnSpeak(Start activity, View button) {
        this.activity = activity;
        this.button = button;
        button.setOnClickListener(new WidgetBtnSpeakClickListener(this));
        refresh();
        if (languages == null) {
            String key = TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES;
            activity.sendOrderedBroadcast(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), null,
                    new WidgetBtnSpeakReceiver(this, key, new WidgetBtnSpeakHandler(this)), null, 0, null, null);
        }
    }

    /** "deu-DEU" and the like to their language codes. */
    static ArrayList<String> parseLanguages(ArrayList<String> voices) {
        ArrayList<String> result = new ArrayList<>();
        for (String voice : voices) {
            // The part before the first dash is kept, so "deu-DEU" gives "deu" and a voice with no
            // dash is kept whole. Locale.ROOT keeps the lowercasing independent of the device
            // locale.
            String language = voice.split("-")[0].toLowerCase(Locale.ROOT);
            // Duplicates are dropped, so "deu-DEU" and "deu-AUT" yield one "deu", in first-seen
            // order.
            if (!result.contains(language)) {
                result.add(language);
            }
        }
        return result;
    }

    private Locale locale() {
        Dictionary dictionary = activity.getDictionary();
        // Null when no dictionary is open, which keeps the button disabled.
        return dictionary != null ? new Locale(Language.fromId(dictionary.getLanguage()).getCode()) : null;
    }

    /** Enables the button when the dictionary's language can be spoken. */
    void refresh() {
        Locale locale = locale();
        // The list holds three-letter codes, so the locale's ISO 639-2 code is compared, not its
        // two-letter one.
        button.setEnabled(locale != null && languages != null && languages.contains(locale.getISO3Language()));
    }

    static void speak(WidgetBtnSpeak widget) {
        if (widget.tts == null) {
            // The engine is created on the first press and reused after that; its init status is
            // ignored.
            widget.tts = new TextToSpeech(widget.activity, status -> { });
        }
        widget.tts.setLanguage(widget.locale());
        String text = widget.activity.panel.getInputWidget().getEditText().getText().toString();
        // QUEUE_FLUSH drops anything still being spoken, so repeated presses do not pile up.
        widget.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
