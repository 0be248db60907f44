/*
 * Reports the device's full screen size in pixels, preferring the window manager's real display
 * metrics, which count the areas under system bars.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;

/** Screen metrics. */
public final class DisplayHelper {
    private DisplayHelper() {
    }

    /** Real screen size in pixels (including system bars). */
    public static Size getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a window manager the resource metrics are used instead, and these may leave out
        // system decor areas.
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
