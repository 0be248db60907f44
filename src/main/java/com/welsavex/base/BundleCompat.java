package com.welsavex.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

/** Typed Parcelable reads from a Bundle on every API level. */
public final class BundleCompat {
    private BundleCompat() {
    }

    /** The Parcelable under key if it is of the given class, else null. */
    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
        // A null bundle gives null instead of throwing.
        if (bundle == null) {
            return null;
        }
        // Below 34, the untyped read is filtered with isInstance, so a wrong-typed value gives
        // null rather than a ClassCastException.
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, clazz);
        }
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    /** Same as {@link #getParcelableCompat}. */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        // Same behaviour under a second name.
        return getParcelableCompat(bundle, key, clazz);
    }
}
