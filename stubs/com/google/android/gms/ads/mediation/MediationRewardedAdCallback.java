// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.mediation.MediationRewardedAdCallback.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

/** What a mediated rewarded ad reports back. */
public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    /** Older form with a message only. */
    void onAdFailedToShow(String error);

    void onUserEarnedReward();

    void onUserEarnedReward(RewardItem reward);

    void onVideoStart();

    void onVideoComplete();
}
