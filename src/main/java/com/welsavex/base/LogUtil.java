package com.welsavex.base;

import android.util.Log;

/** Warning log for media parsing. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String message) {
        // Every warning uses the tag AacUtil, whoever calls it.
        Log.w("AacUtil", message);
    }
}
