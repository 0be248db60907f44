package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of a frame spec: a name and a value. */
public class SpecEntry implements Parcelable {
    public static final Parcelable.Creator<SpecEntry> CREATOR = new Creator<SpecEntry>() {
        @Override
        public SpecEntry createFromParcel(Parcel parcel) {
            return new SpecEntry(parcel.readString(), parcel.readFloat());
        }

        @Override
        public SpecEntry[] newArray(int size) {
            return new SpecEntry[size];
        }
    };
    public final String name;
    public final float value;

    public SpecEntry(String name, float value) {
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
