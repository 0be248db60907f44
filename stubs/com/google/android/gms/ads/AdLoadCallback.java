// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.AdLoadCallback.
package com.google.android.gms.ads;

/** Told how an ad load ended. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
