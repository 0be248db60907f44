package com.welsavex.base;

/** What a coupon does when used: open a link, show a QR code, or copy a password and open an app. */
public enum CouponType {
    /**
     * Declaration order fixes ordinal(), so new types belong at the end if ordinals are stored.
     */
    LINK, QR_CODE, PASSWORD
}
