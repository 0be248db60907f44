/*
 * Pairs a name with a float and parcels them as a string then a float; CREATOR reads them back in
 * that order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** One item of a frame spec (also its extra, option and entries): a name and a value. */
public class SpecItem implements Parcelable {
    public static final Parcelable.Creator<SpecItem> CREATOR = new Creator<SpecItem>() {
        @Override
        public SpecItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the string is read before the float,
            // matching the order of writeToParcel.
            return new SpecItem(parcel.readString(), parcel.readFloat());
        }

        @Override
        public SpecItem[] newArray(int size) {
            return new SpecItem[size];
        }
    };
    public final String name;
    public final float value;

    public SpecItem(String name, float value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(value);
    }
}
