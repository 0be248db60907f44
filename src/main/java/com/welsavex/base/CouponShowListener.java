package com.welsavex.base;

import android.content.DialogInterface;
import android.widget.Button;

/**
 * Once the coupon dialog shows, its action button uses the coupon without closing the dialog
 * first: handleCoupon decides whether the dialog closes.
 */
public final class CouponShowListener implements DialogInterface.OnShowListener {

    public final CouponDialogFragment fragment;
    public final AppAlertDialog dialog;

    public CouponShowListener(CouponDialogFragment fragment, AppAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // The button exists only once the dialog shows. Replacing its click listener stops the
        // dialog from dismissing on its own.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setOnClickListener(v -> fragment.handleCoupon(fragment.coupon));
        }
    }
}
