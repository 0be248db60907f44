package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named SharedPreferences wrapper (SPUtils-like); the name "" opens the app's default preferences file.
 */
public final class PreferenceStore {
    private static final Map<String, PreferenceStore> STORES = new HashMap<>();
    /** The application the cached stores were opened with; another one (a new process state) opens them afresh. */
    private static Context storesContext;

    /** The wrapped preferences. */
    public final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The store for a preferences file; "" or blank gives the default preferences file. */
    public static PreferenceStore getInstance(String name) {
        Context context = AppUtils2.currentApplication();
        // Null, empty and blank names all map to "<package>_preferences", the file that holds the
        // default preferences.
        String fileName = name == null || name.trim().isEmpty() ? context.getPackageName() + "_preferences" : name;
        // Locking STORES guards both the cache map and storesContext.
        synchronized (STORES) {
            // This compares instances by identity. A different application object drops every
            // cached store, so they are reopened from the new context.
            if (context != storesContext) {
                STORES.clear();
                storesContext = context;
            }
            // There is one store per file name; because the name is normalised first, "" and " "
            // share one entry.
            PreferenceStore store = STORES.get(fileName);
            if (store == null) {
                store = new PreferenceStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
                STORES.put(fileName, store);
            }
            return store;
        }
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore get(String name) {
        return getInstance(name);
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore of(String name) {
        return getInstance(name);
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore getPreferences(String name) {
        return getInstance(name);
    }

    /** The stored string, or null when the key is absent. */
    public String getString(String key) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() makes the value visible in memory at once and writes to disk later without
        // reporting failure; the other setters behave the same way.
        prefs.edit().putString(key, value).apply();
    }

    /** Stores an int; note the value comes first, then the key. */
    public void putInt(int value, String key) {
        // The key and value have different types, so a call with them swapped does not compile.
        prefs.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
