package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state holding a selected index (ParcelCreator kind 17). */
public class IndexSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IndexSavedState> CREATOR = new ParcelCreator(17);
    public int index;

    public IndexSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the super state only; ParcelCreator reads index after it. */
    public IndexSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the super state, so ParcelCreator kind 17 must read index only after the
        // Parcel constructor has run.
        dest.writeInt(index);
    }
}
