package com.welsavex.base;

/** Coupon (cross-promotion) state of this run: the loaded config (coupon.Ab) and how many coupon dialogs were shown. */
public final class CouponState {
    public Object config;
    public int shownCount;
}
