/*
 * Carries a SelectableGridView's selection, cell size, shape and spacing through view state
 * saving. The constructor taking these values wraps the parent's saved state, writeToParcel writes
 * them, and CREATOR rebuilds the state through the Parcel constructor, so both must handle the
 * fields in the same order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** Saved state of a {@link SelectableGridView}: selection, cell size, shape and spacing. */
public class GridOptions extends View.BaseSavedState {
    public final int selectedIndex;
    public final int cellSize;
    public final boolean circle;
    public final int verticalSpace;
    public final int minHorizontalSpace;

    public GridOptions(Parcelable superState, int selectedIndex, int cellSize, boolean circle,
                       int verticalSpace, int minHorizontalSpace) {
        super(superState);
        this.selectedIndex = selectedIndex;
        this.cellSize = cellSize;
        this.circle = circle;
        this.verticalSpace = verticalSpace;
        this.minHorizontalSpace = minHorizontalSpace;
    }

    public GridOptions(Parcel in) {
        // The parent's state is read first because writeToParcel writes it first with
        // super.writeToParcel.
        super(in);
        selectedIndex = in.readInt();
        cellSize = in.readInt();
        // The flag is stored as a byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        circle = in.readByte() != 0;
        verticalSpace = in.readInt();
        minHorizontalSpace = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedIndex);
        out.writeInt(cellSize);
        out.writeByte((byte) (circle ? 1 : 0));
        out.writeInt(verticalSpace);
        out.writeInt(minHorizontalSpace);
    }

    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild saved state from a
     * Parcel.
     */
    public static final Parcelable.Creator<GridOptions> CREATOR = new Parcelable.Creator<GridOptions>() {
        @Override
        public GridOptions createFromParcel(Parcel in) {
            return new GridOptions(in);
        }

        @Override
        public GridOptions[] newArray(int size) {
            return new GridOptions[size];
        }
    };
}
