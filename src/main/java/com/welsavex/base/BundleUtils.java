package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

/** Bundle reads that work the same on every API level (androidx BundleCompat). */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** The Parcelable under key if it is of the given class, else null. */
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        // The import refers to androidx's BundleCompat, not the same-named class in this package.
        return BundleCompat.getParcelable(bundle, key, clazz);
    }

    /** The bundle under key, created and stored when absent. */
    public static Bundle getOrCreateBundle(Bundle parent, String key) {
        // parent must be non-null. A created bundle is stored under key before it is returned.
        Bundle child = parent.getBundle(key);
        if (child == null) {
            child = new Bundle();
            parent.putBundle(key, child);
        }
        return child;
    }
}
