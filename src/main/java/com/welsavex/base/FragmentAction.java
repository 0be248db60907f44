package com.welsavex.base;

import io.reactivex.rxjava3.functions.Action;

/** Kind 5: when the coupon's QR code has been handled, the coupon dialog closes. */
public final class FragmentAction implements Action {

    public final int kind;
    public final CouponDialogFragment fragment;

    public FragmentAction(int kind, CouponDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
