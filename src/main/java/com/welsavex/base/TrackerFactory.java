package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/** Typed Parcelable reads (ParcelCompat) and error logging under a tag (AppCenterLog-like). */
public final class TrackerFactory {
    private TrackerFactory() {
    }

    /** Reads a Parcelable of the given class with the given loader on every API level. */
    @SuppressWarnings("deprecation")
    public static <T> T readParcelable(Parcel parcel, ClassLoader loader, Class<T> clazz) {
        // The untyped read is used because the typed overload does not exist on older API levels.
        Parcelable value = parcel.readParcelable(loader);
        // A missing value or one of another class gives null instead of a ClassCastException.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
