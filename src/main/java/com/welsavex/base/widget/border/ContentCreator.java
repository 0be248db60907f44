/*
 * Rebuilds Quote.Content objects from a Parcel through Content's Parcel constructor and supplies
 * arrays of Content. Content's CREATOR field points to this class.
 */
package com.welsavex.base.widget.border;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Quote.Content(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Quote.Content[size];
    }
}
