/*
 * Reports whether the app holds a runtime permission. Any self-check result other than
 * PERMISSION_GRANTED, denied included, gives false.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permission checks. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
