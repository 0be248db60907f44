package com.welsavex.base.coupon;

/** Switches of the remote "ab_config": whether online quotes are turned off. */
public class AppConfig {
    /**
     * Defaults to false, leaving quotes on when the key is absent.
     */
    public boolean disabledQuotes;
}
