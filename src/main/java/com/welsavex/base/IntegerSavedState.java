package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state holding one nullable Integer (ParcelCreator kind 15). */
public class IntegerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IntegerSavedState> CREATOR = new ParcelCreator(15);
    public Integer value;

    public IntegerSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the super state only; ParcelCreator reads value after it. */
    public IntegerSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before the value, so a null Integer survives the round
        // trip; the creator must read it back with readValue.
        dest.writeValue(value);
    }
}
