package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A style picker's saved state: its values, the selected one and two flags (ParcelCreator kind 6). */
public class StyleState extends View.BaseSavedState {
    public static final Parcelable.Creator<StyleState> CREATOR = new ParcelCreator(6);
    public int[] values;
    public int selected;
    public boolean enabled;
    public boolean locked;

    public StyleState(Parcelable superState) {
        super(superState);
    }

    /** Reads the super state only; ParcelCreator reads the other fields after it. */
    public StyleState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(values);
        dest.writeInt(selected);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
    }
}
