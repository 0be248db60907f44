package com.welsavex.base;

import android.content.SharedPreferences;

/** Counts saved images (pref "saved_count"); the rate-us prompt reads the count. */
public final class SaveEvents {
    public static final SaveEvents INSTANCE = new SaveEvents();

    private SaveEvents() {
    }

    public void onImageSaved() {
        SharedPreferences prefs = PreferenceStore.get("").prefs;
        // A missing count reads as 0, so the first save stores 1; apply writes in the background.
        prefs.edit().putInt("saved_count", prefs.getInt("saved_count", 0) + 1).apply();
    }
}
