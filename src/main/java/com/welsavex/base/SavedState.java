/*
 * Parcelable view state that appends a position and an enabled flag after the superclass's saved
 * state, writing the flag as int 1 or 0 and reading any nonzero value back as true.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(34);
    public int position;
    public boolean enabled;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Reads must follow the write order in writeToParcel: position, then enabled.
        this.position = parcel.readInt();
        this.enabled = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeInt(this.enabled ? 1 : 0);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
