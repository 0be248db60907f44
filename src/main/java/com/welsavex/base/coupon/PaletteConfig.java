package com.welsavex.base.coupon;

/** Remote config of the "more palettes" link of the decoration panel. */
public class PaletteConfig {
    /**
     * Defaults to false with a null url when the config has no such entry.
     */
    public boolean enabled;
    public String url;
}
