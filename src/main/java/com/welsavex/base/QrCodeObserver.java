/*
 * Receives the result of one asynchronous QR-code load for one coupon and reacts to it once. On
 * success the emitted value is cast to a Bitmap and shown in a Material dialog titled with the
 * coupon's title. On error a warning is logged with the coupon's id.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welsavex.base.coupon.Coupon;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/** Shows a coupon's loaded QR code in a dialog; a failed load is only logged. */
public final class QrCodeObserver implements SingleObserver<Object> {

    public final CouponDialogFragment fragment;
    public final Context context;
    public final Coupon coupon;

    public QrCodeObserver(CouponDialogFragment fragment, Context context, Coupon coupon) {
        this.fragment = fragment;
        this.context = context;
        this.coupon = coupon;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
        // A new image view is built on each success; adjustViewBounds lets it keep the bitmap's
        // aspect ratio when the dialog sizes it.
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // This cast expects the Single to emit a Bitmap; any other value throws ClassCastException
        // here.
        image.setImageBitmap((Bitmap) value);
        int padding = DimenUtils.dpToPx(16f);
        image.setPadding(padding, padding, padding, padding);
        // The OK button has a null listener, so it only closes the dialog.
        new MaterialAlertDialogBuilder(context)
                .setTitle(coupon.getTitle())
                .setView(image)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onError(Throwable e) {
        Log.w("QrCodeObserver", "QR code of coupon " + coupon.getId() + " not loaded", e);
    }
}
