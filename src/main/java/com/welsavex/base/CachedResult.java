package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The batch editor's snapshot read back from the parcel cache (files/parcel/1, written as a
 * {@link SaveSnapshot}): the output name as its key and the pages (EditItems).
 */
public final class CachedResult implements Parcelable {
    public static final Creator<CachedResult> CREATOR = new Creator<CachedResult>() {
        @Override
        public CachedResult createFromParcel(Parcel in) {
            // The key is read before the items, matching the order of writeToParcel.
            String key = in.readString();
            return new CachedResult(key, in.createTypedArrayList(EditItem.CREATOR));
        }

        @Override
        public CachedResult[] newArray(int size) {
            return new CachedResult[size];
        }
    };

    public final String key;
    public final ArrayList items;

    public CachedResult(String key, ArrayList items) {
        // Nulls become "" and an empty list, so neither field is ever null.
        this.key = key == null ? "" : key;
        this.items = items == null ? new ArrayList() : items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        // items must hold EditItems only, since they are read back with EditItem.CREATOR.
        out.writeTypedList((java.util.List<EditItem>) items);
    }
}
