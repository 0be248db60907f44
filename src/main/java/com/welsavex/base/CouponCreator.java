package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsavex.base.coupon.Coupon;

/** Parcel creator of the coupon model (kind 21: Coupon). */
public final class CouponCreator implements Parcelable.Creator<Coupon> {

    public final int kind;

    public CouponCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Coupon createFromParcel(Parcel source) {
        return new Coupon(source);
    }

    @Override
    public Coupon[] newArray(int size) {
        return new Coupon[size];
    }
}
