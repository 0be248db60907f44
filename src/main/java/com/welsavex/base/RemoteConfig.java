package com.welsavex.base;

import com.google.gson.Gson;
import com.welsavex.base.coupon.Ab;

/**
 * Holds the current remote "ab" config (coupons, "more apps" list). {@link #value} starts from the
 * copy saved under "data" in the "ab_config" preferences and is replaced by {@link #setValue}.
 */
public final class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    /** The current {@link Ab}, or null when none is saved or it cannot be read. */
    public volatile Object value;

    private RemoteConfig() {
        // Loaded in the constructor, so the saved copy is read when the class is first used.
        value = loadSaved();
    }

    /**
     * Not saved here; the next reload() replaces it with the stored copy.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /** Re-reads the saved config. */
    public void reload() {
        value = loadSaved();
    }

    private static Ab loadSaved() {
        try {
            String json = PreferenceStore.getInstance("ab_config").getString("data");
            return json == null ? null : new Gson().fromJson(json, Ab.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
