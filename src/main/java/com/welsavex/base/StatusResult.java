/*
 * Safe-parcelable result that pairs an integer code with a success flag.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusResult> CREATOR = new SafeParcelCreators(4);
    public final int code;
    public final boolean success;

    public StatusResult(int code, boolean success) {
        this.success = success;
        this.code = code;
    }

    @Override // com.welsavex.base.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is success as 1 or 0 and field 2 is code, in that order, inside the header
        // opened here; the constructor takes the two in the opposite order.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.success ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
