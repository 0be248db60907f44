package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** Saved state of a {@link SymmetricView}: the item view's state plus the stripe direction (-1 = none). */
public final class SymmetricSavedState extends View.BaseSavedState {
    public final int selected;
    public final int index;
    public final int padding;
    public final int strokeOffset;
    public final int shadowOffset;
    public final int symmetryIndex;

    public SymmetricSavedState(Parcelable superState, int selected, int index, int padding,
                               int strokeOffset, int shadowOffset, SymmetryType symmetry) {
        super(superState);
        this.selected = selected;
        this.index = index;
        this.padding = padding;
        this.strokeOffset = strokeOffset;
        this.shadowOffset = shadowOffset;
        this.symmetryIndex = symmetry == null ? -1 : symmetry.ordinal();
    }

    public SymmetricSavedState(Parcel in) {
        super(in);
        selected = in.readInt();
        index = in.readInt();
        padding = in.readInt();
        strokeOffset = in.readInt();
        shadowOffset = in.readInt();
        symmetryIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selected);
        out.writeInt(index);
        out.writeInt(padding);
        out.writeInt(strokeOffset);
        out.writeInt(shadowOffset);
        out.writeInt(symmetryIndex);
    }

    public static final Parcelable.Creator<SymmetricSavedState> CREATOR = new Parcelable.Creator<SymmetricSavedState>() {
        @Override
        public SymmetricSavedState createFromParcel(Parcel in) {
            return new SymmetricSavedState(in);
        }

        @Override
        public SymmetricSavedState[] newArray(int size) {
            return new SymmetricSavedState[size];
        }
    };
}
