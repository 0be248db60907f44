package com.welsavex.base;

import android.content.DialogInterface;

/** Dialog button click; kind 3: the coupon dialog's action button uses the coupon. */
public final class ClickAction implements DialogInterface.OnClickListener {

    public final int kind;
    public final CouponDialogFragment fragment;

    public ClickAction(int kind, CouponDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind and every button run the same handler, using the fragment's coupon at click
        // time.
        fragment.handleCoupon(fragment.coupon);
    }
}
