// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.FullScreenContentCallback.
package com.google.android.gms.ads;

/** Told what a shown full-screen ad does. */
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
