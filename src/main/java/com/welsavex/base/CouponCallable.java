package com.welsavex.base;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.Callable;

/** Kind 0: loads a coupon's QR code image from its URL (blocking; run it off the main thread). */
public final class CouponCallable implements Callable<Object> {

    public final int kind;
    public final String url;
    public final CouponDialogFragment fragment;

    public CouponCallable(int kind, String url, CouponDialogFragment fragment) {
        this.kind = kind;
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        // get() blocks until Glide has the bitmap, and throws if the load fails or is interrupted.
        Bitmap bitmap = Glide.with(AppUtils2.getApplication()).asBitmap().load(ServerConfig.resolve(url)).submit().get();
        return bitmap;
    }
}
