package com.welsavex.base.coupon;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote "ab_config" (saved as JSON under "data" in the ab_config preferences): whether the
 * coupon and more-apps features are on, the coupons, the apps, and whether online quotes are off.
 */
@Keep
public class Ab {
    /** Whether coupons and the more-apps list are shown. */
    public boolean enabled;
    /** True turns the online quotes off. */
    public boolean disabledQuotes;
    /** Coupons to offer. */
    public List<Coupon> couponList = new ArrayList<>();
    /** Apps for the settings screen's more-apps list. */
    public List<App> appList = new ArrayList<>();

    /** The "more palettes" link shown in the decoration panel; null when the config has none. */
    public PaletteConfig paletteConfig;

    /**
     * Used for JSON parsing; the lists start empty and paletteConfig null unless the JSON sets
     * them.
     */
    public Ab() {
    }
}
