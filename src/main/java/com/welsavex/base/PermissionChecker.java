package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Helpers for opening the system's permission settings. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** "package:" Uri of this app, as the app-details settings screen expects. */
    public static Uri getPackageUri(Context context) {
        // Gives "package:" followed by this app's package name.
        return Uri.parse("package:" + context.getPackageName());
    }

    /** Whether some activity can handle intent; false for null. */
    public static boolean isResolvable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // Flag 0 leaves out MATCH_DEFAULT_ONLY, so activities without the DEFAULT category also
        // count. On Android 11+, package visibility can hide other apps' activities.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
