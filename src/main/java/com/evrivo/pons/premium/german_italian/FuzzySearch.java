/*
 * Finds dictionary words similar to the typed text. Each non-blank edit shows the progress spinner
 * and starts a new thread with a SearchTask, which gets this activity, the trimmed query and
 * MAX_RESULTS. Search, given the same three, builds a fresh list from Dictionary.findSimilar and
 * assigns it to the static results. The list adapter reads results directly, and mainHandler hides
 * the spinner whenever it gets a message. Choosing a row returns the word and the dictionary's
 * source language id.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.ui.ThemeListActivity;

import java.util.ArrayList;

/**
 * Finds the words of the dictionary that look like the typed one; each query runs on a thread of its
 * own. The chosen word goes back to Start.
 */
public class FuzzySearch extends ThemeListActivity {
    /** The most words a query shows. */
    static final int MAX_RESULTS = 50;
    /**
     * Search replaces the whole list rather than changing it in place, so the adapter reads either
     * the old list or the new one.
     */
    static ArrayList<String> results;
    ArrayAdapter<String> adapter;
    Handler mainHandler;
    Handler resultHandler;
    EditText searchInput;
    private Dictionary dictionary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.fuzzy);
        dictionary = ((EvriVoApplication) getApplication()).getLauncher().getBundle()
                .getDictionary(getIntent().getIntExtra("dictId", -1));
        // The field is static, so it is cleared here; otherwise a new screen would start with the
        // previous screen's words.
        results = null;
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public int getCount() {
                // Results are null before the first search, which counts as an empty list.
                return results != null ? results.size() : 0;
            }

            @Override
            public String getItem(int position) {
                return results.get(position);
            }
        };
        // Any message sent here only hides the spinner.
        mainHandler = new Handler(message -> {
            setProgressBarIndeterminateVisibility(false);
            return true;
        });
        resultHandler = new SearchHandler(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text starts no search, and the earlier results stay shown.
                if (s.toString().trim().length() > 0) {
                    setProgressBarIndeterminateVisibility(true);
                    // Each edit starts its own thread, so several queries can run at once;
                    // whichever assigns results last is what the list shows.
                    new Thread(new SearchTask(FuzzySearch.this, s.toString().trim(), MAX_RESULTS)).start();
                }
            }
        });
        getListView().setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The word is the row's text from results, and the language is the id of the dictionary's
        // source language.
        setResult(RESULT_OK, new Intent().putExtra("word", results.get(position)).putExtra("language", dictionary.getLanguage()));
        finish();
    }

    /** The query itself: the similar words, at most max of them, become the results. */
    static void search(FuzzySearch search, String query, int max) {
        ArrayList<String> found = new ArrayList<>();
        try {
            // FindSimilar returns a Dictionary that holds only the found words, so getWordCount
            // and getWord below read that array.
            Dictionary similar = search.dictionary.findSimilar(query, max);
            for (int i = 0; i < similar.getWordCount(); i++) {
                found.add(similar.getWord(i));
            }
        } catch (sldExceptionInternal | sldExceptionResource e) {
            // An engine error gives an empty result instead of a partial one.
            found.clear();
        }
        results = found;
    }
}
