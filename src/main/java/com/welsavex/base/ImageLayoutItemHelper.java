package com.welsavex.base;

import android.content.Context;

/** Small context helpers used by the permission checks. */
public final class ImageLayoutItemHelper {
    private ImageLayoutItemHelper() {
    }

    public static String getOpPackageName(Context context) {
        // The op package name is the one app-op checks are made against.
        return context.getOpPackageName();
    }
}
