/*
 * Wraps a single int for parcelling: writeToParcel writes only that int, and reading it back is
 * left to the static CREATOR, as there is no Parcel constructor.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** One parcelable int (ParcelCreator kind 24). */
public final class IntHolder implements Parcelable {
    public static final Parcelable.Creator<IntHolder> CREATOR = new ParcelCreator(24);
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
