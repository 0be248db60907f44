package com.welsavex.base;

import android.util.Log;

import java.util.Locale;

/** Debug log of the legacy editor (a Timber-style logger over android.util.Log): a = debug, b = info. */
public final class arp {
    private static final String TAG = "WhiteBorder";

    private arp() {
    }

    public static void a(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    public static void b(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }
}
