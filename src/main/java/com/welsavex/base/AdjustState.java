package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved Adjust step of an edit; it carries no values yet and only keeps its place in the saved state. */
public final class AdjustState implements Parcelable {
    public static final Parcelable.Creator<AdjustState> CREATOR = new Parcelable.Creator<AdjustState>() {
        @Override
        public AdjustState createFromParcel(Parcel in) {
            // Reads nothing because writeToParcel writes nothing. A new field must be written and
            // read on both sides in the same order.
            return new AdjustState();
        }

        @Override
        public AdjustState[] newArray(int size) {
            return new AdjustState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
