// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.mediation.MediationAppOpenAdCallback.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** What a mediated app-open ad reports back. */
public interface MediationAppOpenAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);
}
