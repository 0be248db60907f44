// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.ads.internal.util.client.zzo,
// the SDK logger); the ad SDK is not rebuilt.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK logger: messages go to logcat under "Ads". */
public final class zzo {
    private zzo() {
    }

    public static void zze(String message) {
        Log.e("Ads", message);
    }

    public static void zzi(String message) {
        Log.i("Ads", message);
    }

    public static void zzj(String message) {
        Log.w("Ads", message);
    }
}
