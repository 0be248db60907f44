/*
 * View saved state that carries one boolean beside the parent state. The boolean is written as a
 * single byte after the superclass data and read back in the same order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BoolSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<BoolSavedState> CREATOR = new ParcelCreator(27);

    public final boolean enabled;

    public BoolSavedState(Parcelable parcelable, boolean enabled)
    {
        super(parcelable);
        this.enabled = enabled;
    }

    public BoolSavedState(Parcel parcel)
    {
        super(parcel);
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        this.enabled = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        parcel.writeByte(enabled ? (byte) 1 : 0);
    }
}
