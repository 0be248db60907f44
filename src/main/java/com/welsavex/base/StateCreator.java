package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creator of BoolSavedState (kind 27). */
public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new BoolSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new BoolSavedState[size];
    }
}
