package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved Crop step of an edit; it carries no values yet and only keeps its place in the saved state. */
public final class CropState implements Parcelable {
    public static final Parcelable.Creator<CropState> CREATOR = new Parcelable.Creator<CropState>() {
        @Override
        public CropState createFromParcel(Parcel in) {
            // Reads nothing, matching writeToParcel, which writes nothing. Every restored
            // CropState is a new empty one.
            return new CropState();
        }

        @Override
        public CropState[] newArray(int size) {
            return new CropState[size];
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
