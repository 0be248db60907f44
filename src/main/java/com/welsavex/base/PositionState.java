package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A list's saved scroll anchor: position, offset and whether it is laid out from the end (ParcelCreator kind 12). */
public class PositionState implements Parcelable {
    public static final Parcelable.Creator<PositionState> CREATOR = new ParcelCreator(12);
    public int position;
    public int offset;
    public boolean reversed;

    @Override
    public int describeContents() {
        // The state holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(offset);
        // The boolean is written as the int 1 or 0; the reader must take position, offset and
        // reversed in this order.
        dest.writeInt(reversed ? 1 : 0);
    }
}
