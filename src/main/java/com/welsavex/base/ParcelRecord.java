/*
 * Wraps a Bundle as a Parcelable that is written and read as a single bundle. Both constructors
 * replace a null bundle with an empty one, so values is never null.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A parcelled record whose values travel as one bundle (ParcelCreator kinds 1 and 7). */
public class ParcelRecord implements Parcelable {
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelCreator(1);
    public final Bundle values;

    public ParcelRecord(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    public ParcelRecord(Parcel parcel) {
        // The class's own loader is passed so bundle entries of app classes can be unmarshalled.
        Bundle bundle = parcel.readBundle(ParcelRecord.class.getClassLoader());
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
