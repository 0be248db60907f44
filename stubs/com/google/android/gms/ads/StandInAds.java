// Stand-in for Google Mobile Ads (not served): test-only switches of the ad stand-ins; not part of the real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Switches a test sets to make the ad stand-ins fill a load or grant a reward. By default every load
 * answers "no fill" and no reward is granted.
 */
public final class StandInAds {

    /** When true, a load answers with an ad instead of "no fill". */
    public static volatile boolean fill;

    /** When true, showing a rewarded ad grants its reward. */
    public static volatile boolean grantReward;

    /** The main-thread handler the stand-ins answer on. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /** Back to the defaults: no fill, no reward. */
    public static void reset() {
        fill = false;
        grantReward = false;
    }
}
