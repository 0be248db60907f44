/*
 * Carries one template text label through an Android Parcel: writeToParcel writes the six fields
 * in constructor order, and CREATOR reads them back in that same order straight into the
 * constructor, so the write and read sequences must always change together.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text label a template places on the canvas: its text, colour, size factor, position (x and y as
 * fractions of the canvas) and style bits.
 */
public final class ColorSwatch implements Parcelable {

    public final String text;
    public final int color;
    public final float size;
    public final float x;
    public final float y;
    public final int flags;

    public ColorSwatch(String text, int color, float size, float x, float y, int flags) {
        this.text = text;
        this.color = color;
        this.size = size;
        this.x = x;
        this.y = y;
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        // Zero, as no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeFloat(size);
        dest.writeFloat(x);
        dest.writeFloat(y);
        // this.flags is the label's style bits, because the parameter named flags shadows the
        // field inside writeToParcel.
        dest.writeInt(this.flags);
    }

    public static final Parcelable.Creator<ColorSwatch> CREATOR = new Parcelable.Creator<ColorSwatch>() {
        @Override
        public ColorSwatch createFromParcel(Parcel in) {
            return new ColorSwatch(in.readString(), in.readInt(), in.readFloat(), in.readFloat(), in.readFloat(), in.readInt());
        }

        @Override
        public ColorSwatch[] newArray(int size) {
            return new ColorSwatch[size];
        }
    };
}
