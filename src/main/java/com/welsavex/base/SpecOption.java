package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** An option of a frame spec: a name and a value. */
public class SpecOption implements Parcelable {
    public static final Parcelable.Creator<SpecOption> CREATOR = new Creator<SpecOption>() {
        @Override
        public SpecOption createFromParcel(Parcel parcel) {
            return new SpecOption(parcel.readString(), parcel.readFloat());
        }

        @Override
        public SpecOption[] newArray(int size) {
            return new SpecOption[size];
        }
    };
    public final String name;
    public final float value;

    public SpecOption(String name, float value) {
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
