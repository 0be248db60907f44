package com.welsavex.base;

import com.google.gson.Gson;
import com.welsavex.base.coupon.AppConfig;
import com.welsavex.base.coupon.Coupon2;

/** The remote "ab_config" switches, read from the copy saved under "data" in the "ab_config" preferences. */
public final class ConfigHolder {
    /**
     * Created eagerly, so preferences are read when this class is first used.
     */
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    /** The AppConfig view of the saved config, or null when none is saved. */
    public volatile Object config;
    /** The Coupon2 view of the saved config, or null when none is saved. */
    public volatile Object coupon;

    private ConfigHolder() {
        // Loaded once here. Later saves show only after reload.
        reload();
    }

    /** Re-reads the saved config; a missing or unreadable one leaves both views null. */
    public void reload() {
        try {
            String json = PreferenceStore.getInstance("ab_config").getString("data");
            // A null or empty entry clears both views.
            if (json == null || json.isEmpty()) {
                config = null;
                coupon = null;
                return;
            }
            Gson gson = new Gson();
            // The same JSON is parsed twice, once into each class.
            config = gson.fromJson(json, AppConfig.class);
            coupon = gson.fromJson(json, Coupon2.class);
        } catch (RuntimeException e) {
            config = null;
            coupon = null;
        }
    }
}
