package com.welsavex.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/** UI helpers: run an action that writes to the gallery once storage access is granted, and percent labels. */
public final class UiUtils {
    /**
     * Fits in the lower 16 bits, which FragmentActivity requires of permission request codes.
     */
    public static final int REQUEST_STORAGE = 0x5A7E;
    /** The action waiting for the storage permission, run by {@link #onPermissionResult}. */
    public static Runnable pendingAction;

    private UiUtils() {
    }

    /** From Android 10 on, saving to MediaStore needs no permission; before that WRITE_EXTERNAL_STORAGE is asked first. */
    public static void runWithPermission(Activity activity, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            action.run();
            return;
        }
        // Only one action waits; a second request before the answer replaces the first.
        pendingAction = action;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /** Runs the waiting action when the storage permission was granted; a refusal drops it. */
    public static void onPermissionResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        Runnable action = pendingAction;
        // Cleared before running, so a repeated result cannot run the action twice.
        pendingAction = null;
        // grantResults is empty when the request was interrupted, hence the length check.
        if (action != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            action.run();
        }
    }

    /** Whole percent label, e.g. 49.6 gives "50%". */
    public static String formatPercent(float percent) {
        // Math.round rounds half up, e.g. 49.5 gives 50 and -0.5 gives 0; digits follow the
        // default locale.
        return String.format(Locale.getDefault(), "%d%%", Math.round(percent));
    }
}
