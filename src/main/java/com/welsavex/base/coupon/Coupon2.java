package com.welsavex.base.coupon;

/** The coupon part of the remote "ab_config": whether quotes are turned off for the motto. */
public class Coupon2 {
    /**
     * Defaults to false, leaving quotes on when the key is absent.
     */
    public boolean disabledQuotes;
}
