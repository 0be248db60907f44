// Stand-in for Google Mobile Ads internal class com.google.android.gms.ads.internal.util.zze (the SDK's log helper).
package com.google.android.gms.ads.internal.util;

import android.util.Log;

/** The SDK's log: verbose messages and reported errors. */
public final class zze {
    private static final String TAG = "Ads";

    private zze() {
    }

    /** Logs a verbose message. */
    public static void zza(String message) {
        Log.v(TAG, message);
    }

    /** Logs an error message with its cause. */
    public static void zzb(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
