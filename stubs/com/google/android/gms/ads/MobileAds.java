// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialising completes at once (on the main thread) with no ad adapters. */
public final class MobileAds {

    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            // The real SDK reports only once its ad adapters have started.
            StandInAds.MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Whether initialize was called (stand-in only). */
    public static boolean isInitialized() {
        return initialized;
    }
}
