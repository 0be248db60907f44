// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.zzayu);
// the ad SDK is not rebuilt, only the type the app code names is kept.
package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads SDK internal type of a native ad view. */
public interface zzayu {
}
