/*
 * Saved view state that carries an extra Bundle of values alongside the superclass state, written
 * to and read from a Parcel in the same order.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state with an extra bundle of values (ParcelCreator kind 23). */
public class RestoredState extends View.BaseSavedState {
    public static final Parcelable.Creator<RestoredState> CREATOR = new ParcelCreator(23);
    public Bundle values = new Bundle();

    public RestoredState(Parcelable superState) {
        super(superState);
    }

    public RestoredState(Parcel parcel) {
        super(parcel);
        // Read after the superclass state because writeToParcel writes the bundle last; a null
        // bundle leaves the empty default Bundle in place.
        Bundle bundle = parcel.readBundle(RestoredState.class.getClassLoader());
        if (bundle != null) {
            values = bundle;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(values);
    }
}
