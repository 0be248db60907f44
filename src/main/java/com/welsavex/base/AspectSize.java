/*
 * Parcelable size preset with a label, width, height, a derived aspect ratio and a mutable
 * selected flag; equality and hashing depend only on the two dimensions.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AspectSize implements Parcelable {
    public static final Parcelable.Creator<AspectSize> CREATOR = new ParcelCreator(32);
    public final float aspectRatio;
    public final float height;
    public final String label;
    public boolean selected;
    public final float width;

    public AspectSize(String label, float width, float height) {
        this.label = label;
        this.width = width;
        this.height = height;
        // A zero side gives ratio 0 instead of infinity or NaN: 16 by 9 gives about 1.778, while 4
        // by 0 gives 0.
        this.aspectRatio = (width == 0.0f || height == 0.0f) ? 0.0f : width / height;
    }

    public AspectSize(Parcel in) {
        this.label = in.readString();
        this.width = in.readFloat();
        this.height = in.readFloat();
        // Fields are read in the order writeToParcel writes them (label, width, height, selected
        // byte); changing one side without the other misaligns every later field.
        this.selected = in.readByte() != 0;
        this.aspectRatio = (this.width == 0.0f || this.height == 0.0f) ? 0.0f : this.width / this.height;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AspectSize.class != obj.getClass()) {
            return false;
        }
        AspectSize that = (AspectSize) obj;
        // Label and selected are ignored, so two presets with the same width and height but
        // different labels are equal.
        return Float.compare(that.width, this.width) == 0 && Float.compare(that.height, this.height) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.width, this.height);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }
}
