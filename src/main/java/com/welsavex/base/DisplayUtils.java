package com.welsavex.base;

import android.content.res.Resources;

/** dp to pixel conversion with the system density. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(int dp) {
        // Rounds half up, e.g. 10dp at density 2.75 gives 27.5, so 28.
        return Math.round(dpToPx(dp));
    }

    /** The size of the activity's window in pixels. */
    public static android.util.Size getWindowSize(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        // Before the first layout the decor has zero size, so the screen size stands in.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            return new android.util.Size(decor.getWidth(), decor.getHeight());
        }
        return getScreenSize(activity);
    }

    /** The size of the screen (display metrics) in pixels. */
    public static android.util.Size getScreenSize(android.content.Context context) {
        // Resource metrics may leave out system bar areas, so this can be smaller than the real
        // screen.
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new android.util.Size(metrics.widthPixels, metrics.heightPixels);
    }
}
