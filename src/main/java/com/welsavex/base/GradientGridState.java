/*
 * Carries a ColorGridView's saved state through a Parcel by adding one int to the GridOptions
 * fields. The superclass writes and reads its own fields first and the orientation ordinal
 * follows, so the Parcel constructor and writeToParcel must keep this same order.
 */
package com.welsavex.base;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

/** Saved state of a {@link ColorGridView}: the grid options plus the gradient orientation (-1 = none). */
public final class GradientGridState extends GridOptions {
    public final int orientationIndex;

    public GradientGridState(Parcelable superState, int selectedIndex, int cellSize, boolean circle,
                             int verticalSpace, int minHorizontalSpace, GradientDrawable.Orientation orientation) {
        super(superState, selectedIndex, cellSize, circle, verticalSpace, minHorizontalSpace);
        // A null orientation is saved as -1, so the int is always written; TOP_BOTTOM, for
        // example, has ordinal 0 and is saved as 0.
        this.orientationIndex = orientation == null ? -1 : orientation.ordinal();
    }

    public GradientGridState(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes it after the superclass fields.
        orientationIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(orientationIndex);
    }

    public static final Parcelable.Creator<GradientGridState> CREATOR = new Parcelable.Creator<GradientGridState>() {
        @Override
        public GradientGridState createFromParcel(Parcel in) {
            return new GradientGridState(in);
        }

        @Override
        public GradientGridState[] newArray(int size) {
            return new GradientGridState[size];
        }
    };
}
