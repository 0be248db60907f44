package com.welsavex.base;

import android.content.res.Resources;
import android.os.Build;

/** Platform version and density helpers. */
public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** True from Android 8.0 (API 26) on. */
    public static boolean isRecentSdk() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static float dpToPx(float dp) {
        // This uses system resources, so it gives the default display density and ignores any
        // activity's configuration override.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
