// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.mediation.MediationAdCallback.
package com.google.android.gms.ads.mediation;

/** What a mediated ad reports back to the SDK. */
public interface MediationAdCallback {
    void onAdClosed();

    void onAdOpened();

    void reportAdClicked();

    void reportAdImpression();
}
