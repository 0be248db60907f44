package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Extra settings of a frame spec: a name and a value. */
public class SpecExtra implements Parcelable {
    public static final Parcelable.Creator<SpecExtra> CREATOR = new Creator<SpecExtra>() {
        @Override
        public SpecExtra createFromParcel(Parcel parcel) {
            return new SpecExtra(parcel.readString(), parcel.readFloat());
        }

        @Override
        public SpecExtra[] newArray(int size) {
            return new SpecExtra[size];
        }
    };
    public final String name;
    public final float value;

    public SpecExtra(String name, float value) {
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
