package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Network state, bitmap helpers (scale, round corners, rotate, stack blur) and argument checks.
 * The helper classes that extend it (IntentHelper, ImageSaveDelegate) inherit only these.
 */
public class NetworkUtils {
    /** The shared state. */
    public static final NetworkUtils instance = new NetworkUtils();

    /** True stops the app's optional background requests (such as the new-version check). */
    public boolean isBlocked;

    /**
     * Public so the helper classes can extend it.
     */
    public NetworkUtils() {
    }

    /** True when a network connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as offline.
        if (context == null) {
            return false;
        }
        // A missing connectivity service counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when connected, not while still connecting.
        return info != null && info.isConnected();
    }

    /** True for a null or zero-sized bitmap. */
    public static boolean isEmpty(Bitmap bitmap) {
        // A zero width or height counts as empty even if the bitmap exists.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /** The bitmap scaled by the factors (a new bitmap). */
    public static Bitmap scale(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        // Factors, not sizes: 0.5 and 0.5 turn 200x100 into 100x50.
        return ImageUtils.scale(bitmap, scaleWidth, scaleHeight);
    }

    /** A copy of the bitmap with rounded corners of the radius. */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        return ImageUtils.toRoundCorner(bitmap, radius);
    }

    /** The bitmap rotated by the degrees about (px, py); the source is recycled when asked. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, float px, float py, boolean recycle) {
        // With recycle true, the source must not be used after this call.
        return ImageUtils.rotate(bitmap, degrees, px, py, recycle);
    }

    /** Blurs the mutable bitmap in place with a stack blur of the radius. */
    public static Bitmap stackBlur(Bitmap bitmap, int radius) {
        return ImageUtils.stackBlur(bitmap, radius, true);
    }

    /** The drawable resource as a bitmap (vector drawables are drawn). */
    public static Bitmap decodeResource(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            // No message, so the stack trace is the only clue; use the two-argument form to name
            // the condition.
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws NullPointerException naming the value when it is null; gives it back otherwise. */
    public static <T> T checkNotNull(String name, T value) {
        if (value == null) {
            // The message names the value, e.g. "uri must not be null".
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /** Throws IndexOutOfBoundsException unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // With size 5: (2, 5) and (5, 5) pass, while (3, 2) and (0, 6) throw. start equal to end
        // is an empty range and is allowed.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }
}
