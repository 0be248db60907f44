/*
 * Records once, at class load, whether the device runs API level 28 or later.
 */
package com.welsavex.base;

import android.os.Build;

public abstract class Api28Support {
    public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
}
