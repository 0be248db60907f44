/*
 * Rebuilds Quote.Excerpt objects from a Parcel through Excerpt's Parcel constructor and supplies
 * arrays of Excerpt. Excerpt's CREATOR field points to this class.
 */
package com.welsavex.base.widget.border;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExcerptCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new Quote.Excerpt(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Quote.Excerpt[size];
    }
}
