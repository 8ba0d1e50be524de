/*
 * Lists the current dictionary's words under a search panel and opens their articles. The Launcher
 * started in onCreate reports through the StartHandler, and initList then fills the list from the
 * default dictionary. Later work, such as adding cards, history picks and opening articles, goes
 * to the same handler as numbered messages. Articles are loaded into ClientState before
 * TranslateActivity is started with request 2, and words with several entries go through the
 * numbered variants dialog first. Static helpers build the Uris, article builders and licence
 * flags.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.WrongBuilder;
import com.evrivo.sound.SoundData;

import java.util.ArrayList;

/**
 * The main screen: the search panel over the dictionary's word list. It starts with the licence check,
 * which loads the base (through LoadBase when it is missing) and then shows the list.
 */
public class Start extends BaseActivity implements IPlaySound {
    WidgetPanel panel;
    boolean backPressed;
    /**
     * True from openArticle until hideProgressDialog.
     */
    boolean progressShown;
    /**
     * Refreshed on each resume: true when some activity handles the flash-card insert action.
     */
    boolean flashCardsInstalled;
    /**
     * Texts for dialog 2, one per entry, numbered from 1 so that indexOf in selectVariant finds
     * each one.
     */
    ArrayList<String> variants = new ArrayList<>();
    final Handler handler = new StartHandler(this);
    Launcher launcher;
    Dictionary dictionary;
    private ListView list;
    private ProgressDialog progressDialog;
    /**
     * A word handed back by another screen, held until loadPendingTranslation opens it and clears
     * it.
     */
    private String pendingWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        list = (ListView) findViewById(android.R.id.list);
        list.setOnKeyListener(new StartKeyListener(this));
        // A tap opens the word's article in the current dictionary's language.
        list.setOnItemClickListener((parent, view, position, id) ->
                Utils.openWord(this, ((WordItem) adapter.getItem(position)).getWord(), dictionary.getLanguage()));
        // A long press sends message 10 with the row's position, the same message that menu item 4
        // sends for the selected row.
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            Message message = handler.obtainMessage(10);
            message.getData().putInt("position", position);
            handler.sendMessage(message);
            return true;
        });
        // ClientState is set up once per process, with the font size percent from preferences, the
        // screen width and the phonetic typeface.
        if (!ClientState.isInitialized()) {
            ClientState.init(createClientSettings(this));
            ClientState.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
            PhoneticRenderer.init(this);
        }
        panel = new WidgetPanel(this);
        launcher = ((EvriVoApplication) getApplication()).getLauncher();
        // The launcher reports back through handler; dictionary stays null until initList runs,
        // which is why menu handling checks it.
        launcher.start(this, handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flashCardsInstalled = !getPackageManager()
                .queryIntentActivities(new Intent("com.paragon.all_flash.action.INSERT"), 0).isEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // LoadBase: with the base installed, load it and show the list
            if (resultCode == RESULT_OK && launcher.a(true, false)) {
                handler.sendEmptyMessage(1);
            } else {
                finish();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            Message message = handler.obtainMessage(9);
            message.getData().putInt("position", data.getIntExtra("position", 0));
            handler.sendMessage(message);
        } else if (resultCode == 1) {
            // a key typed on an article: search with it
            panel.getInputWidget().getEditText().setText(getDictionary().prepareQuery(ClientState.getTypedText()));
            updateSearch();
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("word")) {
            // a word chosen on another screen
            pendingWord = data.getStringExtra("word");
            // Without a language extra the current language is kept, so selectLanguage changes
            // nothing.
            selectLanguage(data.getIntExtra("language", dictionary.getLanguage()));
            // Message 6 is sent after any language switch.
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.history);
        menu.add(0, 2, 0, R.string.fuzzy);
        menu.add(0, 3, 0, R.string.lists);
        menu.add(0, 4, 0, R.string.add_card);
        menu.add(0, 5, 0, R.string.direction);
        menu.add(0, 6, 0, R.string.keyboard_install);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The direction item shows only once a dictionary with a reverse is loaded.
        menu.findItem(5).setVisible(dictionary != null && dictionary.hasReverse());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before initList, no menu item acts.
        if (dictionary == null) {
            return false;
        }
        switch (item.getItemId()) {
            case 1:
                startActivityForResult(new Intent(this, HistoryActivity.class), 3);
                return true;
            case 2:
                startActivityForResult(new Intent(this, FuzzySearch.class).putExtra("dictId", dictionary.getId()), 4);
                return true;
            case 3:
                showDialog(1);
                return true;
            case 4:
                Message message = handler.obtainMessage(10);
                // Uses the adapter's selected row, not a pressed one.
                message.getData().putInt("position", adapter.selection);
                handler.sendMessage(message);
                return true;
            case 5:
                selectLanguage(dictionary.getReverse().getLanguage());
                return true;
            case 6:
                startActivity(new Intent(this, IncomingMessageDialog.class));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // Built once with this dictionary's name; selectLanguage removes it so the next
                // showDialog(1) rebuilds it for the reverse.
                return new AlertDialog.Builder(this).setTitle(dictionary.getName())
                        .setAdapter(new DictionaryListAdapter(this, this, dictionary), new StartDialogClickListener(this)).create();
            case 2:
                // The items are copied from variants when the dialog is built, so loadTranslation
                // removes it first to show new variants.
                return new AlertDialog.Builder(this).setTitle(R.string.variants)
                        .setItems(variants.toArray(new String[0]), new StartItemClickListener(this))
                        .setOnCancelListener(new StartCancelListener(this)).create();
            case 3:
                // The question names the word that is current when the dialog is built.
                return new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.add_card_question, ClientState.getCurrentWord().getWord()))
                        .setPositiveButton(R.string.ok, new StartInsertCardListener(this))
                        .setNegativeButton(R.string.no, new StartDismissDialogListener(this, 3)).create();
            case 4:
                return new AlertDialog.Builder(this).setMessage(R.string.cards_missing)
                        .setPositiveButton(R.string.ok, new StartLinkClickListener(this, 4))
                        .setNegativeButton(R.string.no, new StartDismissDialogListener(this, 4)).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    /** Turns to the reverse dictionary when it is the one of the language; speech and lists follow it. */
    final void selectLanguage(int language) {
        // Switches only when the language differs and a reverse exists; asking for the current
        // language does nothing.
        if (language != dictionary.getLanguage() && dictionary.hasReverse()) {
            dictionary = dictionary.getReverse();
            adapter.refresh();
            panel.speak.refresh();
            removeDialog(1);
        }
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

    public Adp getWordAdapter() {
        return adapter;
    }

    /** Moves the list to the typed text. */
    public void updateSearch() {
        search(panel.getInputWidget().getEditText().getText().toString());
    }

    public void search(String text) {
        if (adapter != null) {
            // Follows what the edit text holds, and does nothing while there is no adapter.
            adapter.followText(panel.getInputWidget().getEditText());
        }
    }

    public void setInputText(String text) {
        // Only stores the text in ClientState; updateSearch is what moves the list.
        ClientState.putTypedText(text);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressShown = false;
    }

    public void initUi() {
        panel.speak.refresh();
        // Both runnables are posted, so they run in order after the current message.
        handler.post(new StartInputRunnable(this, panel.getInputWidget()));
        handler.post(new StartRunnable(this));
    }

    public void hideTranslation() {
        // Closes TranslateActivity, which openArticle starts with request 2.
        finishActivity(2);
    }

    @Override
    public void playSound(ViewHolderList holder, int position) {
        playSound(dictionary, ((WordItem) adapter.getItem(position)).getSoundIndex());
    }

    /** Plays a sound of the dictionary on a thread of its own. */
    final void playSound(Dictionary source, int soundIndex) {
        SoundData data = source.getSound(soundIndex);
        if (data != null) {
            // Each sound plays on a new thread, so the UI thread does not wait for the clip.
            new Thread(new PlaySoundRunnable(new Launcher.Player(launcher, data.data), data)).start();
        }
    }

    public static void initList(Start start) {
        // Needs the launcher's bundle loaded; menus and searches act once dictionary and adapter
        // are set here.
        start.dictionary = start.launcher.getBundle().getDefaultDictionary();
        start.adapter = new StartAdp(start, start);
        start.list.setAdapter(start.adapter);
    }

    /** Opens the article of the word, or offers its entries when it has several. */
    public static void loadTranslation(Start start, String word) {
        WordItem item = start.dictionary.findWord(word, -1, true);
        // A null item or an index of -1 means there is no article, and only a short toast is
        // shown.
        if (item == null || item.getIndex() == -1) {
            Toast.makeText(start, start.getString(R.string.not_found, word), Toast.LENGTH_SHORT).show();
            return;
        }
        ClientState.setCurrentWord(item);
        ArrayList<Integer> ids = start.dictionary.getArticleIds(item);
        // With several entries, each is loaded once to read its plain text, giving "1. …", "2. …";
        // the chosen entry is loaded again when it is opened.
        if (ids.size() > 1) {
            start.variants = new ArrayList<>();
            for (int id : ids) {
                start.variants.add((start.variants.size() + 1) + ". " + article(start, id).getPlainText().toString().trim());
            }
            // Removing the dialog first makes showDialog rebuild the list from the new variants.
            start.removeDialog(2);
            start.showDialog(2);
        } else {
            openArticle(start, item.getIndex());
        }
    }

    private static Translation article(Start start, int id) {
        try {
            start.dictionary.loadArticle(id);
        } catch (sldExceptionInternal | sldExceptionResource e) {
            // Engine failures surface as an unchecked exception.
            throw new IllegalStateException(e);
        }
        // The article is read from ClientState.article after the load.
        return ClientState.article;
    }

    private static void openArticle(Start start, int id) {
        // Set before loading, so the flag covers the whole opening.
        start.progressShown = true;
        article(start, id);
        // Message 5 carries the current word; message 3 follows once TranslateActivity has been
        // started with request 2.
        Message message = start.handler.obtainMessage(5);
        message.getData().putString("word", ClientState.getCurrentWord().getWord());
        start.handler.sendMessage(message);
        start.startActivityForResult(new Intent(start, TranslateActivity.class), 2);
        start.handler.sendEmptyMessage(3);
    }

    public static void loadPendingTranslation(Start start) {
        if (start.pendingWord != null) {
            loadTranslation(start, start.pendingWord);
            start.pendingWord = null;
        }
    }

    public static void addToHistory(Start start, String word) {
        History.add(word);
    }

    public static void openHistoryItem(Start start, int position) {
        loadTranslation(start, History.get(position));
    }

    public static void selectVariant(Start start, String variant) {
        // Positions in variants follow the order of getArticleIds, as loadTranslation built them,
        // so "2. …" picks the second id.
        int index = start.variants.indexOf(variant);
        openArticle(start, start.dictionary.getArticleIds(ClientState.getCurrentWord()).get(index));
    }

    /** The link of a sound in an article: scheme:/key/index. */
    public static Uri buildUri(String scheme, int key, int index) {
        // Example: scheme snd, key 7 and index 42 give snd:/7/42.
        return Uri.parse(scheme + ":/" + key + "/" + index);
    }

    /** A word's link for the flash cards: list, index and word. */
    public static Uri buildUri(int list, int index, String word) {
        return new Uri.Builder().scheme("evrivo").authority("com.evrivo.pons.premium.german_italian")
                .appendPath(String.valueOf(list)).appendPath(String.valueOf(index)).fragment(word).build();
    }

    /** The article of a word as the bound service reads it: dict:/id?lang=language#word. */
    public static Uri buildCardUri(WordItem item) {
        // Example: key 12 and language 1 give dict:/12?lang=1#encoded-word;
        // RemoteEvriVoService.translate reads the last path segment as the dictionary id and the
        // fragment as the word.
        return Uri.parse("dict:/" + item.getDictionaryKey() + "?lang=" + item.getDictionary().getLanguage()
                + "#" + Uri.encode(item.getWord()));
    }

    public static SharedPreferences d(Context context) {
        // Default shared preferences, which hold load.accepted and fontSize among other keys.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isMarketBuild(Context context) {
        return Utils.isFlagSet(context, R.string.market_build);
    }

    public static boolean usesMarketLinks(Context context) {
        return Utils.isFlagSet(context, R.string.market_links);
    }

    public static boolean isRegistered(Context context) {
        // True once any registration data is stored in the registration preferences.
        return RegistrationHandler.create(context).a();
    }

    public static boolean isTrial(Context context) {
        // A trial only for unregistered installs of a build with the trial flag.
        return !isRegistered(context) && Utils.isFlagSet(context, R.string.trial_build);
    }

    public static Uri getBuyUri(Context context) {
        // Market builds, and builds that use market links, get the market URL; all others get the
        // plain buy URL.
        return Uri.parse(context.getString(isMarketBuild(context) || usesMarketLinks(context) ? R.string.market_buy_url : R.string.buy_url));
    }

    /** The base font size of articles, in percent. */
    public static int createClientSettings(Context context) {
        // 100 when no size has been saved.
        return d(context).getInt("fontSize", 100);
    }

    /**
     * The article builders: demo entries go to the first, the others to the second, which shows the
     * status page unless the licence is confirmed.
     */
    public static sldTranslatorListener[] createTranslatorListeners(Context context, Translation translation, boolean licensed) {
        RegistrationHandler registration = RegistrationHandler.create(context);
        HtmlBuilder builder = new HtmlBuilder(registration, context);
        builder.setProgress(translation);
        if (licensed) {
            // Licensed: one builder serves both the demo entries and the others.
            return new sldTranslatorListener[] {builder, builder};
        }
        // Both builders share one RegistrationHandler and report progress to the translation.
        WrongBuilder wrong = new WrongBuilder(registration, context);
        wrong.setProgress(translation);
        return new sldTranslatorListener[] {builder, wrong};
    }
}
