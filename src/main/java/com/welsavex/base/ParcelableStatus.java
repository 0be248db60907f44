/*
 * Parcelable pair of an int code and an enabled flag. It is written in header-framed form: field 1
 * is the code and field 2 is the flag stored as the int 1 or 0.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelCreatorFactory(9);
    public final boolean enabled;
    public final int code;

    public ParcelableStatus(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The returned start position is kept so the header can be closed once both fields are
        // written.
        int n2 = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, n2);
    }
}
