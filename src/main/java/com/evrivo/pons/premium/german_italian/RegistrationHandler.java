package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the registration data that the engine saves for each dictionary. Without a context (the
 * default handler of a builder) nothing is kept.
 */
public class RegistrationHandler {
    private final SharedPreferences preferences;

    private RegistrationHandler(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static RegistrationHandler create(Context context) {
        return new RegistrationHandler(context != null ? context.getSharedPreferences("registration", Context.MODE_PRIVATE) : null);
    }

    /**
     * Fills data from the saved comma list, up to the shorter of the two; slots past the saved
     * values keep their contents. False when nothing is saved or there is no context.
     */
    public boolean readRegistrationData(int dictId, int[] data) {
        String saved = preferences != null ? preferences.getString("dict." + dictId, null) : null;
        if (saved == null) {
            return false;
        }
        String[] values = saved.split(",");
        for (int i = 0; i < data.length && i < values.length; i++) {
            data[i] = Integer.parseInt(values[i]);
        }
        return true;
    }

    /**
     * Saved as "1,2,3" under "dict.<id>"; commit writes before returning.
     */
    public void writeRegistrationData(int dictId, int[] data) {
        if (preferences != null) {
            StringBuilder saved = new StringBuilder();
            for (int value : data) {
                saved.append(saved.length() > 0 ? "," : "").append(value);
            }
            preferences.edit().putString("dict." + dictId, saved.toString()).commit();
        }
    }

    /** Registered: the engine has saved registration data. */
    public boolean a() {
        // A key saved for any dictionary counts.
        return preferences != null && !preferences.getAll().isEmpty();
    }
}
