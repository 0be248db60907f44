package com.welsavex.base;

import android.util.Log;

import java.util.Locale;

/** Debug log of the legacy editor (a Timber-style logger over android.util.Log): d = debug, i = info. */
public final class DebugLog {
    private static final String TAG = "WhiteBorder";

    private DebugLog() {
    }

    public static void d(String format, Object... args) {
        // The string is formatted only when the tag is loggable at this level.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // With no arguments the format is logged as is, so a literal "%" needs no escaping;
            // Locale.US keeps number output the same on every device.
            Log.d(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    public static void i(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }
}
