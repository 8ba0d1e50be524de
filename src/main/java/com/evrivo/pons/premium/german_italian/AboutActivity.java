/*
 * Shows an about text for the dictionary whose engine id arrives in the "dictId" extra: the app's
 * dictionary name string, then texts and the version read from that dictionary's engine info, one
 * per line.
 */
package com.evrivo.pons.premium.german_italian;

import android.os.Bundle;
import android.widget.TextView;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.ui.ThemeActivity;

/**
 * The dictionary's name, version, author and web address.
 */
public class AboutActivity extends ThemeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Bundle.getDictionary gives null for an id it does not hold, so this screen needs a
        // loaded bundle and a "dictId" extra that matches one of its dictionaries.
        Dictionary dictionary = ((EvriVoApplication) getApplication()).getLauncher().getBundle()
                .getDictionary(getIntent().getIntExtra("dictId", -1));
        IDictionaryInfo info = dictionary.getInfo();
        // The language is the dictionary's source language, from its "from" property; text number
        // 2 in that language is also what Dictionary.getName returns.
        int language = dictionary.getLanguage();
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.dictionary_name) + "\n"
                + info.getText(language, 2) + " " + dictionary.getVersion() + "\n" + info.getText(language, 9) + "\n"
                + info.getText(language, 10));
    }
}
