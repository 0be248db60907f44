package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** The typed Parcel read of Android 13+ (API 33), kept apart so older code paths never load it. */
public final class ParcelApi34 {
    private ParcelApi34() {
    }

    /**
     * Callers must check for API 33 or higher; this typed overload of Parcel.readParcelable does
     * not exist on older releases.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, ClassLoader loader, Class<T> clazz) {
        return parcel.readParcelable(loader, clazz);
    }
}
