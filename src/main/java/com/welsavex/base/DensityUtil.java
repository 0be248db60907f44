package com.welsavex.base;

import android.content.res.Resources;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** dp/px conversion and window decor helpers (system bar appearance, edge-to-edge). */
public final class DensityUtil {
    private DensityUtil() {
    }

    /** Converts dp to whole pixels, rounding to nearest, e.g. 16dp at density 2 gives 32. */
    public static int dpToPx(float dp) {
        // System resources give the device density regardless of the app's own configuration, e.g.
        // 1.5dp at density 3 gives 4.5, rounded to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Same as {@link #dpToPx(float)} for a whole dp value. */
    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    /** dp to (unrounded) pixels, e.g. 10dp at density 2.75 gives 27.5. */
    public static float toPxFloat(int dp) {
        // Unrounded, so callers that need fractions (radii, strokes) keep them.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Light (dark-icon) navigation bar when {@code light} is true. */
    public static void setLightNavigationBar(Window window, boolean light) {
        // The compat controller covers all API levels; true gives dark navigation icons for a
        // light bar.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(light);
    }

    /** Same as {@link WindowCompat#setDecorFitsSystemWindows}; false lets content draw behind the bars. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
