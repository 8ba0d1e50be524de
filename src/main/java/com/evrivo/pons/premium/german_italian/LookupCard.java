package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.sound.SoundData;

/**
 * Looks a word up for a flash card: the typed word is found in the dictionary's list, and each row
 * plays its sound.
 */
public class LookupCard extends BaseActivity implements IPlaySound {
    EditText input;
    Dictionary dictionary;
    private ListView list;
    /**
     * Created on the UI thread, so the posted runnables run there.
     */
    private final Handler handler = new Handler();
    /** Position of the word found whose row is still to be marked, -1 when none. */
    private int found = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.lookup_card);
        Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
        // Without a loaded base the screen closes at once.
        if (!launcher.a(false, false)) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        // dictId picks a dictionary of the bundle; without it the default one is used.
        dictionary = extras != null && extras.containsKey("dictId") ? launcher.getBundle().getDictionary(extras.getInt("dictId"))
                : launcher.getBundle().getDefaultDictionary();
        input = (EditText) findViewById(R.id.lookup_input);
        list = (ListView) findViewById(android.R.id.list);
        adapter = new LookupCardAdp(this, this);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // the list has laid out its rows, after the scroll to the word found too
                markFound();
            }
        });
        input.addTextChangedListener(new LookupCardTextWatcher(this));
    }

    /** Starts looking the text up. */
    void startLookup(String text) {
        setProgressBarVisibility(true);
        // The adapter follows the input in a later pass of the UI thread.
        handler.post(new LookupCardUpdateRunnable(this));
    }

    /** Ends the lookup: the mark moves to the row of the word found, as soon as the list shows it. */
    void finishLookup(String text) {
        // Blank text clears the search; otherwise nearest gives the position to mark.
        found = text.trim().length() > 0 ? dictionary.nearest(text) : -1;
        // Every visible row loses its mark before the new one is set.
        for (int i = 0; i < list.getChildCount(); i++) {
            ((ViewHolderList) list.getChildAt(i).getTag()).unmark();
        }
        markFound();
    }

    private void markFound() {
        // Only the visible rows are checked; if the row is off screen, found is kept and onScroll
        // tries again once the list moves.
        for (int i = 0; found != -1 && i < list.getChildCount(); i++) {
            ViewHolderList holder = (ViewHolderList) list.getChildAt(i).getTag();
            if (holder.position == found) {
                // Cleared first, so the row is marked once even though later scrolls call this
                // again.
                found = -1;
                handler.post(new LookupCardResultRunnable(this, true, holder));
            }
        }
    }

    @Override
    public void playSound(ViewHolderList holder, int position) {
        // No sound data means nothing plays.
        SoundData data = dictionary.getSound(((WordItem) adapter.getItem(position)).getSoundIndex());
        if (data != null) {
            // Each sound plays on its own thread; its PCM array is the lock, so one sound does not
            // overlap itself.
            new Thread(new LookupSoundRunnable(new Player(this, data.data), data)).start();
        }
    }

    /** Plays one sound; its PCM is also the lock of its playing. */
    static final class Player {
        final Context context;
        final short[] pcm;

        Player(Context context, short[] pcm) {
            this.context = context;
            this.pcm = pcm;
        }
    }
}
