package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A parcelled item whose values travel as one bundle (ParcelCreator kind 7). */
public class ParcelItem implements Parcelable {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelCreator(7);
    public final Bundle values;

    public ParcelItem(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    public ParcelItem(Parcel parcel) {
        Bundle bundle = parcel.readBundle(ParcelItem.class.getClassLoader());
        this.values = bundle == null ? new Bundle() : bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
