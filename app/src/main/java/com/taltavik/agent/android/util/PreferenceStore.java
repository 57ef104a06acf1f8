/*
 * Wraps one private SharedPreferences file behind a lazily created process-wide instance. Typed
 * getters return the stored value or the given default. Each put or remove commits its own edit
 * with apply, which updates memory at once and writes to disk in the background.
 */
package com.taltavik.agent.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The agent's own settings file. */
public final class PreferenceStore {
    private static final String FILE = "taltavik_agent";
    private static volatile PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // The application context is kept, so the instance never holds on to the Activity or
        // Service passed in.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                // The second null check under the lock, together with the volatile field, builds
                // only one instance when threads race; later calls ignore their context argument.
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
