/*
 * Opens the installed dictionary base from the app's external files directory. load reads base.txt
 * line by line, where each line is a key and value split by a tab, and opens every "dict" line as
 * an engine dictionary with the given listeners, adding its morphology when the dictionary's
 * "morpho" property names one. After all are opened it wraps them in one Bundle and links each
 * dictionary to the one its "reverse" property gives by number. readIndex looks up other header
 * values of the same file, and a() closes the bundle so the base can be replaced.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.wrappers.morphology.JNIMorphoData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the installed base: base.txt names its dictionaries, each is opened in the engine with the
 * given listeners and, when it names one, its morphology.
 */
public class StartThread {
    private final Context context;
    private final sldTranslatorListener[] listeners;
    /**
     * Null until a load opens at least one dictionary; a failed load and a() set it back to null.
     */
    private Bundle bundle;

    public StartThread(Context context, sldTranslatorListener[] listeners) {
        this.context = context;
        this.listeners = listeners;
    }

    /** Where LoadBase installs the base. */
    public static File getBaseDir(Context context) {
        return new File(context.getExternalFilesDir(null), "base");
    }

    /** A header value of base.txt, null when the base is missing. */
    static String readIndex(Context context, String key) {
        try {
            // The whole file is read on each call, and the first line with exactly one tab whose
            // key matches wins: "version\t3" gives "3" for key "version". A missing or unreadable
            // file also gives null.
            for (String line : Files.readAllLines(new File(getBaseDir(context), "base.txt").toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t");
                if (parts.length == 2 && parts[0].equals(key)) {
                    return parts[1];
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public void load() {
        File dir = getBaseDir(context);
        List<Dictionary> dictionaries = new ArrayList<>();
        List<sldDictionary> cores = new ArrayList<>();
        try {
            // Only two-part lines keyed "dict" open a dictionary; header lines such as "version"
            // are skipped here, and cores and dictionaries grow in step so index i means the same
            // base in both.
            for (String line : Files.readAllLines(new File(dir, "base.txt").toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t");
                if (parts.length == 2 && parts[0].equals("dict")) {
                    sldDictionary core = new sldDictionary();
                    core.open(dir.getPath(), parts[1], listeners, new sldPRC());
                    JNIMorphoData morphology = null;
                    if (core.getProperty("morpho") != null) {
                        morphology = new JNIMorphoData();
                        // Only a morphology failure is absorbed here; a failure of core.open goes
                        // to the outer catch and ends the whole load.
                        try {
                            morphology.open(dir.getPath(), core.getProperty("morpho"), listeners, new sldPRC());
                        } catch (sldExceptionResource e) {
                            // the word forms are an optional component of the base
                            morphology = null;
                        }
                    }
                    cores.add(core);
                    dictionaries.add(new Dictionary(core, morphology));
                }
            }
        } catch (IOException | sldExceptionResource e) {
            // Any read or open failure counts as no base at all: bundle is cleared and no reverse
            // links are made.
            bundle = null;
            return;
        }
        // With no "dict" lines the method returns without touching bundle.
        if (dictionaries.isEmpty()) {
            return;
        }
        bundle = new Bundle(dictionaries);
        // Reverse links are set only after the Bundle exists, because the target is looked up
        // through it; a non-numeric "reverse" value makes parseInt throw, and nothing here catches
        // it.
        for (int i = 0; i < dictionaries.size(); i++) {
            String reverse = cores.get(i).getProperty("reverse");
            if (reverse != null) {
                dictionaries.get(i).setReverse(bundle.getDictionary(Integer.parseInt(reverse)));
            }
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Closes the loaded base, before it is updated. */
    public void a() {
        // Calling it twice is harmless, and getBundle returns null until the next load.
        if (bundle != null) {
            bundle.close();
            bundle = null;
        }
    }
}
