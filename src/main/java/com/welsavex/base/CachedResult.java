package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A cached list of strings with its key, stored as a parcel file. */
public final class CachedResult implements Parcelable {
    public static final Creator<CachedResult> CREATOR = new Creator<CachedResult>() {
        @Override
        public CachedResult createFromParcel(Parcel in) {
            String key = in.readString();
            ArrayList items = new ArrayList();
            in.readStringList(items);
            return new CachedResult(key, items);
        }

        @Override
        public CachedResult[] newArray(int size) {
            return new CachedResult[size];
        }
    };

    public final String key;
    public final ArrayList items;

    public CachedResult(String key, ArrayList items) {
        this.key = key == null ? "" : key;
        this.items = items == null ? new ArrayList() : items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeStringList(items);
    }
}
