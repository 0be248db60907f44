package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator shared by small parcelable models; the kind picks the model (2 = AspectSize). */
@SuppressWarnings("rawtypes")
public final class ParcelCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 2:
                return new AspectSize(source);
            default:
                throw new IllegalStateException("No parcelable model of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new AspectSize[size];
            default:
                return new Object[size];
        }
    }
}
