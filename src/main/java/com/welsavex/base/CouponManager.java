package com.welsavex.base;

/** Holder of the coupon state of this run. */
public final class CouponManager {
    /**
     * Created when the class first loads, which reads the saved config at that moment.
     */
    public static final CouponState STATE = new CouponState();

    private CouponManager() {
    }
}
