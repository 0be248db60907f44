package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creator of the saved states: kind 9 SavedState, kind 4 CheckedState. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 4) {
            return new CheckedState(source, loader);
        }
        return new SavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 4 ? new CheckedState[size] : new SavedState[size];
    }
}
