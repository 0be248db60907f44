package com.welsavex.base.coupon;

import androidx.annotation.Keep;

import java.util.List;

/** The server's coupon configuration: whether coupons are on, and the coupons. */
@Keep
public class CouponInfo {
    public boolean enabled;
    public List<Coupon> couponList;
}
