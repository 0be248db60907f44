package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a template fills the background: type (0 solid or smart colour, 1 gradient, 3 blurred photo),
 * an optional colour, and which background options it leaves at the editor's defaults (bits).
 */
public final class BorderStyle implements Parcelable {

    public final int type;
    public final Integer color;
    public final int defaultsMask;

    public BorderStyle(int type, Integer color, int defaultsMask) {
        this.type = type;
        this.color = color;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // writeValue carries a null colour, which writeInt cannot, and it is read back with
        // readValue.
        dest.writeValue(color);
        dest.writeInt(defaultsMask);
    }

    @Override
    public String toString() {
        return "BorderStyle(type=" + type + ", color=" + color + ")";
    }

    public static final Parcelable.Creator<BorderStyle> CREATOR = new Parcelable.Creator<BorderStyle>() {
        @Override
        public BorderStyle createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order: type,
            // nullable colour, mask.
            return new BorderStyle(in.readInt(), (Integer) in.readValue(Integer.class.getClassLoader()), in.readInt());
        }

        @Override
        public BorderStyle[] newArray(int size) {
            return new BorderStyle[size];
        }
    };
}
