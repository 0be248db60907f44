/*
 * Writes a staggered grid's anchor, offsets, span lookup, flags and items in a fixed order, which
 * the reader behind ParcelCreator kind 26 has to follow.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A staggered grid's saved state (ParcelCreator kind 26). */
public class SpanState implements Parcelable {
    public static final Parcelable.Creator<SpanState> CREATOR = new ParcelCreator(26);
    public int anchor;
    public int offset;
    public int spanCount;
    public int[] spanOffsets;
    public int lookupSize;
    public int[] lookupData;
    public boolean reverse;
    public boolean anchorAtEnd;
    public boolean lastLayout;
    public List items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anchor);
        dest.writeInt(offset);
        dest.writeInt(spanCount);
        // spanOffsets is written only when spanCount is positive, so the reader reads it only
        // then; with a zero count nothing is written even if offsets are set.
        if (spanCount > 0) {
            dest.writeIntArray(spanOffsets);
        }
        dest.writeInt(lookupSize);
        // The same rule holds for lookupData and lookupSize.
        if (lookupSize > 0) {
            dest.writeIntArray(lookupData);
        }
        dest.writeInt(reverse ? 1 : 0);
        dest.writeInt(anchorAtEnd ? 1 : 0);
        dest.writeInt(lastLayout ? 1 : 0);
        // Each element of items must be a type that Parcel.writeList can write, or the write
        // throws.
        dest.writeList(items);
    }
}
