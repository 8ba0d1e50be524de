/*
 * Walks the user through installing the dictionary base. On step 1 the user picks all or some
 * components, while a background thread asks the server for each file's size so the download total
 * can be shown. Steps 2 and 3 only show text, and runStep starts the download in a progress dialog
 * and later moves the finished .tmp files into place. The state field and the skipped indexes tie
 * the screens together. The static instance and errorText let the download's message handler reach
 * this screen. The progress dialog must be shown before the download starts, because building it
 * creates the StreamingBase.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrivo.ui.ThemeActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the base from the vendor's server, in steps (state): 1 the choice of components, 2 and 3
 * what happens, 4 the download. The word forms (withMorphology) and the sounds (withSounds) are
 * optional components.
 */
public class LoadBase extends ThemeActivity {
    /** The base's files; 3 and 4 are the word forms, 5 the sounds. */
    static final String[] FILES = {"base.txt", "de-it.txt", "it-de.txt", "morpho-de.txt", "morpho-it.txt", "sound.txt"};
    /** The running instance, for LoadBaseMessageHandler. */
    static LoadBase instance;
    /** The error that dialog 2 shows. */
    static String errorText;
    /**
     * Current step: 1 at the start and after restart, 2 once showTerms runs, 3 once showTarget
     * runs.
     */
    int state = 1;
    Button startButton;
    View optionsView;
    View componentsView;
    TextView stepText;
    String termsText;
    /**
     * Last option passed to chooseOption, 0 until the first call.
     */
    int option;
    boolean withMorphology;
    boolean withSounds;
    /**
     * One-element holders: readSizes puts the byte sum of the two word-form files in
     * morphologySize[0] and the sound file's size in soundSize[0].
     */
    final long[] morphologySize = {0};
    final long[] soundSize = {0};
    /**
     * Bytes to download for the current choice; chooseOption recomputes it and hasRoom compares it
     * with free space.
     */
    long totalSize;
    /**
     * True only while chooseOption ticks both boxes itself.
     */
    boolean ignoreChecks;
    /**
     * Byte sum of FILES 0 to 2, which skipped() never leaves out.
     */
    private long coreSize;
    private CheckBox morphologyBox;
    private CheckBox soundBox;
    private TextView sizeView;
    private View steps;
    private StreamingBase streaming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        StreamingBase.messageHandler = new LoadBaseMessageHandler();
        setContentView(R.layout.load_base);
        stepText = (TextView) findViewById(R.id.step);
        optionsView = findViewById(R.id.options);
        componentsView = findViewById(R.id.components);
        startButton = (Button) findViewById(R.id.start);
        sizeView = (TextView) findViewById(R.id.size);
        steps = findViewById(R.id.steps);
        termsText = getString(R.string.load_terms);
        ((RadioButton) findViewById(R.id.option_full)).setOnCheckedChangeListener(new EnableOnCheckListener1(this));
        ((RadioButton) findViewById(R.id.option_custom)).setOnCheckedChangeListener(new EnableOnCheckListener2(this));
        findViewById(R.id.show_components).setOnClickListener(new ShowDataClickListener(this));
        findViewById(R.id.hide_components).setOnClickListener(new HideListClickListener(this));
        morphologyBox = (CheckBox) findViewById(R.id.morphology);
        morphologyBox.setOnCheckedChangeListener(new SelectionCheckListener1(this));
        soundBox = (CheckBox) findViewById(R.id.sounds);
        soundBox.setOnCheckedChangeListener(new SelectionCheckListener2(this));
        startButton.setOnClickListener(new LoadBaseClickListener(this));
        findViewById(R.id.back).setOnClickListener(new StateButtonListener1(this));
        findViewById(R.id.next).setOnClickListener(new StateButtonListener2(this));
        // Starts on step 1, and Mobile may show its mobile-data notice before any download.
        showChoice();
        Mobile.ask(this);
        // The HEAD requests run off the main thread, where Android forbids network access; the
        // results come back through runOnUiThread.
        new Thread(this::readSizes).start();
    }

    /** Asks the server for the size of each file. */
    private void readSizes() {
        final long[] sizes = new long[FILES.length];
        for (int i = 0; i < FILES.length; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.base_url) + FILES[i]).openConnection();
                connection.setRequestMethod("HEAD");
                // getContentLengthLong gives -1 when the server sends no length, so the value is
                // clamped to 0 here.
                sizes[i] = Math.max(0, connection.getContentLengthLong());
                connection.disconnect();
            } catch (IOException e) {
                // A failed request counts as 0 bytes, so the total shown leaves that file out.
                sizes[i] = 0;
            }
        }
        // Fields and views are changed only on the UI thread; chooseOption(option) then recomputes
        // the total with the new sizes and keeps the current choice.
        runOnUiThread(() -> {
            coreSize = sizes[0] + sizes[1] + sizes[2];
            morphologySize[0] = sizes[3] + sizes[4];
            soundSize[0] = sizes[5];
            chooseOption(option);
        });
    }

    /** Chooses the option: 1 all components, 2 the components checked; the total follows. */
    final void chooseOption(int option) {
        this.option = option;
        if (option == 1) {
            ignoreChecks = true;
            morphologyBox.setChecked(true);
            soundBox.setChecked(true);
            withMorphology = true;
            withSounds = true;
            ignoreChecks = false;
        }
        // Example: core 100 MB, word forms 40 MB, sounds 60 MB; option 1 gives 200, and option 2
        // with only word forms checked gives 140.
        totalSize = coreSize + (withMorphology ? morphologySize[0] : 0) + (withSounds ? soundSize[0] : 0);
        showSize();
    }

    /** Shows the total size. */
    final void showSize() {
        sizeView.setText(getString(R.string.load_size, totalSize));
    }

    /** Step 1: the choice. */
    final void showChoice() {
        stepText.setText(R.string.load_welcome);
        optionsView.setVisibility(View.VISIBLE);
        componentsView.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        steps.setVisibility(View.GONE);
    }

    /** Step 3. */
    final void showTarget() {
        stepText.setText(R.string.load_target);
        state = 3;
    }

    /** Runs a step: 4 starts the download, 3 installs what was downloaded. */
    final void runStep(int step) {
        if (step == 4) {
            // On its first call showDialog(0) builds the dialog through onCreateDialog, which
            // creates streaming; starting the download before this would find streaming null.
            showDialog(0);
            streaming.start(getString(R.string.base_url), FILES, skipped(), totalSize);
        } else if (step == 3) {
            File dir = StartThread.getBaseDir(this);
            ArrayList<Integer> skip = skipped();
            // Only chosen files are touched, and each old file is deleted first so the downloaded
            // .tmp copy can take its name.
            for (int i = 0; i < FILES.length; i++) {
                if (!skip.contains(i)) {
                    new File(dir, FILES[i]).delete();
                    new File(dir, FILES[i] + ".tmp").renameTo(new File(dir, FILES[i]));
                }
            }
            // Status 3 with empty text goes out through StreamingBase once every chosen file has
            // been renamed.
            StreamingBase.sendStatus(3, "");
        }
    }

    /**
     * Indexes of FILES not to download or install: 3 and 4 without word forms, 5 without sounds;
     * with only sounds turned off, the result is [5].
     */
    private ArrayList<Integer> skipped() {
        ArrayList<Integer> skip = new ArrayList<>();
        if (!withMorphology) {
            skip.add(3);
            skip.add(4);
        }
        if (!withSounds) {
            skip.add(5);
        }
        return skip;
    }

    /** The base is installed. */
    final void finishLoading() {
        // Removing dialog 0, not just dismissing it, means a later showDialog(0) builds a new
        // dialog and a new StreamingBase.
        removeDialog(0);
        // In this class the result is set only here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                View view = getLayoutInflater().inflate(R.layout.download, null);
                // Each build of dialog 0 replaces streaming with one tied to the freshly inflated
                // download view.
                streaming = new StreamingBase(this, view);
                // Not cancelable: the user leaves the dialog only through its hide or reset
                // buttons.
                return new AlertDialog.Builder(this).setView(view).setCancelable(false)
                        .setPositiveButton(R.string.load_hide_progress, new DismissDialog0Listener(this))
                        .setNegativeButton(R.string.load_reset, new ResetDialogListener(this)).create();
            case 2:
                // errorText is read when this dialog is built, and Activity keeps built dialogs
                // until they are removed.
                return new AlertDialog.Builder(this).setMessage(getString(R.string.load_error, errorText))
                        .setPositiveButton(R.string.ok, new DismissTwoDialogsListener(this)).create();
            case 3:
                return new AlertDialog.Builder(this).setMessage(R.string.load_no_storage)
                        .setPositiveButton(R.string.ok, new RemoveDialog3Listener(this)).create();
            case 4:
                return new AlertDialog.Builder(this).setMessage(R.string.load_no_room)
                        .setPositiveButton(R.string.ok, new CancelDialog4Listener(this)).create();
            default:
                return super.onCreateDialog(id);
        }
    }

    /** From step 1 to step 2. */
    static void showTerms(LoadBase base) {
        base.optionsView.setVisibility(View.GONE);
        base.startButton.setVisibility(View.GONE);
        base.steps.setVisibility(View.VISIBLE);
        base.stepText.setText(base.termsText);
        base.state = 2;
    }

    /** Leaves step 1's views. */
    static void hideChoice(LoadBase base) {
        base.optionsView.setVisibility(View.GONE);
        base.componentsView.setVisibility(View.GONE);
    }

    /** There is room for the chosen components. */
    static boolean hasRoom(LoadBase base) {
        // Compares free bytes on the app's external files storage with the chosen total; an equal
        // amount counts as enough.
        return base.getExternalFilesDir(null).getUsableSpace() >= base.totalSize;
    }

    /** Shows the components. */
    static void showComponents(LoadBase base) {
        base.optionsView.setVisibility(View.GONE);
        base.componentsView.setVisibility(View.VISIBLE);
    }

    /** Stops the download and starts over. */
    static void restart(LoadBase base) {
        // Stops streaming before going back to step 1, so dialog 0 must have been built before
        // this runs.
        base.streaming.cancelDownload();
        base.state = 1;
        base.showChoice();
    }

    /** The download ended without the base. */
    static void dismissProgress(LoadBase base) {
        base.removeDialog(0);
    }
}
