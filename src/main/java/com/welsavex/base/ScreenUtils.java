package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Screen helpers (dp to pixels with the system density, the display size) and the two logging
 * helpers R8 merged into the same class (datatransport's Logging.e / Logging.d).
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels with the system density. */
    public static int dpToPx(float dp) {
        // Uses the system density, not the context's, rounded to the nearest pixel: 8 dp at
        // density 2.75 gives 22.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Size of the window's display area in pixels. */
    public static Size getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no window manager, the resource metrics give the size.
        if (manager == null) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new Size(metrics.widthPixels, metrics.heightPixels);
        }
        // From API 30 the current window bounds are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.graphics.Rect bounds = manager.getCurrentWindowMetrics().getBounds();
            return new Size(bounds.width(), bounds.height());
        }
        // Before API 30, getRealSize gives the whole display, system bars included.
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return new Size(point.x, point.y);
    }

    /** Size of the activity's display area in pixels. */
    public static Size getScreenSize(Activity activity) {
        return getScreenSize((Context) activity);
    }

    /** Logs an error with its cause under the tag. */
    public static void logError(String tag, String message, Throwable error) {
        // Every tag gets the "TRuntime." prefix, so logError and logFormat log under the same
        // tags.
        Log.e("TRuntime." + tag, message, error);
    }

    /** Logs a debug line formatted with one argument under the tag. */
    public static void logFormat(String tag, String format, Object arg) {
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable("TRuntime." + tag, Log.DEBUG)) {
            Log.d("TRuntime." + tag, String.format(Locale.US, format, arg));
        }
    }
}
