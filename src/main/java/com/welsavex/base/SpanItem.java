/*
 * Writes a staggered-grid item's position, direction, gap flag and gaps to a Parcel; reading back
 * goes through ParcelCreator kind 25.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A full-span item of a staggered grid: position, gap direction and gaps (ParcelCreator kind 25). */
public class SpanItem implements Parcelable {
    public static final Parcelable.Creator<SpanItem> CREATOR = new ParcelCreator(25);
    public int position;
    public int direction;
    public boolean hasGap;
    public int[] gaps;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(direction);
        dest.writeInt(hasGap ? 1 : 0);
        // Null and empty gaps both write a count of 0, so they read back alike; otherwise the
        // count comes before the array.
        if (gaps != null && gaps.length > 0) {
            dest.writeInt(gaps.length);
            dest.writeIntArray(gaps);
        } else {
            dest.writeInt(0);
        }
    }
}
