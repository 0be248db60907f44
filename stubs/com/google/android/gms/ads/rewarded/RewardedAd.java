// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.rewarded.RewardedAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

/**
 * A rewarded ad. A load answers "no fill" unless a test set StandInAds.fill; showing runs the
 * callbacks (showed, impression, dismissed) and grants the reward only if StandInAds.grantReward.
 */
public class RewardedAd {

    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Context and request are ignored; nothing is fetched.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StandInAds.MAIN.post(() -> {
            if (StandInAds.fill) {
                loadCallback.onAdLoaded(new RewardedAd(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /**
     * Nothing is displayed: callbacks run at once inside show, and the reward depends only on
     * StandInAds.grantReward, not on the user watching.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback c = callback;
        if (c != null) {
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
        }
        if (StandInAds.grantReward && rewardListener != null) {
            rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        }
        if (c != null) {
            c.onAdDismissedFullScreenContent();
        }
    }
}
