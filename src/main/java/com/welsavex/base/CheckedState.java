/*
 * Saved view state that adds one checked flag to BaseSavedState. The flag is written after the
 * parent's data and read back in the same order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedState extends BaseSavedState {
    public static final Parcelable.Creator<CheckedState> CREATOR = new ParcelCreator(35);
    public boolean checked;

    public CheckedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The flag is stored as an int, 1 for true and 0 for false. Any other value reads as
        // false.
        this.checked = parcel.readInt() == 1;
        if (classLoader == null) {
            CheckedState.class.getClassLoader();
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedState(Parcelable parcelable) {
        super(parcelable);
    }

}
