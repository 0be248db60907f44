/*
 * Immutable corner description for a template, passed between components as a Parcelable. The
 * parcel holds type as an int, then the four radii clockwise from the top left. The creator reads
 * them back in exactly that order through the constructor. There is no equals override, so two
 * instances with equal values still compare by identity.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Photo corners of a template: type 0 rounded, 1 cut; each radius a fraction of the short side. */
public final class CornerRadii2 implements Parcelable {

    public final int type;
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public CornerRadii2(int type, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.type = type;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeFloat(topLeft);
        dest.writeFloat(topRight);
        dest.writeFloat(bottomRight);
        dest.writeFloat(bottomLeft);
    }

    public static final Parcelable.Creator<CornerRadii2> CREATOR = new Parcelable.Creator<CornerRadii2>() {
        @Override
        public CornerRadii2 createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in write order; moving
            // one argument would swap fields.
            return new CornerRadii2(in.readInt(), in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public CornerRadii2[] newArray(int size) {
            return new CornerRadii2[size];
        }
    };
}
