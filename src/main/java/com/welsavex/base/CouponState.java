package com.welsavex.base;

import android.util.Log;

/** Coupon (cross-promotion) state of this run: the loaded config (coupon.Ab) and how many coupon dialogs were shown. */
public final class CouponState {
    public Object config;
    /**
     * Starts at 0 on every run, since it is only held in memory.
     */
    public int shownCount;

    public CouponState() {
        load();
    }

    /** Reads the config saved under "data" in the "ab_config" preferences (BackgroundJob kind 0). */
    public void load() {
        try {
            config = new BackgroundJob(0, CouponJsonCodec.INSTANCE).call();
        } catch (Exception e) {
            Log.w("CouponState", "coupon config not read", e);
            config = null;
        }
    }
}
