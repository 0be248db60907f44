/*
 * Mutable per-corner radii that travel between components as a Parcelable. Only the four floats go
 * into a parcel, in the order topLeft, topRight, bottomRight, bottomLeft. So changed and linked
 * come back false after unparcelling, and equals and hashCode also compare only the four radii.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** The four corner radii of the photo, each a fraction (0..1) of half the shorter side. */
public class CornerRadii implements Parcelable {
    public float topLeft;
    public float topRight;
    public float bottomRight;
    public float bottomLeft;
    /** Set once the user edits a value. */
    public boolean changed;
    /** Whether one slider sets all four corners. */
    public boolean linked;

    /**
     * All radii start at 0, and both flags start false.
     */
    public CornerRadii() {
    }

    public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public static CornerRadii of(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new CornerRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Must read in the same order that writeToParcel writes; reordering either side swaps corners.
     */
    protected CornerRadii(Parcel in) {
        topLeft = in.readFloat();
        topRight = in.readFloat();
        bottomRight = in.readFloat();
        bottomLeft = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(topLeft);
        dest.writeFloat(topRight);
        dest.writeFloat(bottomRight);
        dest.writeFloat(bottomLeft);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CornerRadii)) return false;
        CornerRadii r = (CornerRadii) o;
        // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the boxed Float hashes in hashCode.
        return Float.compare(r.topLeft, topLeft) == 0 && Float.compare(r.topRight, topRight) == 0
                && Float.compare(r.bottomRight, bottomRight) == 0 && Float.compare(r.bottomLeft, bottomLeft) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(topLeft, topRight, bottomRight, bottomLeft);
    }

    public static final Creator<CornerRadii> CREATOR = new Creator<CornerRadii>() {
        @Override
        public CornerRadii createFromParcel(Parcel in) {
            return new CornerRadii(in);
        }

        @Override
        public CornerRadii[] newArray(int size) {
            return new CornerRadii[size];
        }
    };
}
