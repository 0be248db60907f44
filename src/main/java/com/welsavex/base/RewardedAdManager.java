package com.welsavex.base;

import android.util.ArrayMap;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.HomeActivity;

/**
 * One instance serves as both the load callback and the reward listener. It holds the last loaded
 * ad and whether its reward was earned.
 */
public final class RewardedAdManager extends RewardedAdLoadCallback implements OnUserEarnedRewardListener {
    public final HomeClickHandler callback;
    public final HomeActivity activity;
    public RewardedAd rewardedAd;
    public boolean rewardEarned;

    public boolean loading;

    /** Set when the editor gave up waiting for a load; the purchase sheet then reports a timeout. */
    public boolean loadTimedOut;


    public RewardedAdManager(HomeActivity activity, HomeClickHandler callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final AdCallbackAdapter fullScreenCallback = new AdCallbackAdapter(this, 1);

    /**
     * Called when an ad request failed.
     *
     * @param loadAdError the error in case the ad failed loading
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The loading flag is cleared on failure as well as on success, so it is reset whichever
        // way a request ends. The error code is sent as a string property.
        loading = false;
        ArrayMap<String, String> properties = new ArrayMap<>();
        properties.put("type", "EarnedReward");
        properties.put("errCode", String.valueOf(loadAdError.getCode()));
        Analytics.trackEvent("onAdFailedToLoad", properties);
    }

    /**
     * Called when an ad request loaded an ad.
     *
     * @param ad the loaded ad
     */
    @Override
    public void onAdLoaded(RewardedAd ad) {
        rewardedAd = ad;
        loading = false;
        // Each newly loaded ad gets fullScreenCallback, because the callback belongs to the
        // RewardedAd object and not to this manager.
        rewardedAd.setFullScreenContentCallback(fullScreenCallback);
        ArrayMap<String, String> properties = new ArrayMap<>();
        properties.put("type", "EarnedReward");
        Analytics.trackEvent("onAdLoaded", properties);
    }

    /**
     * Called when the user has earned the reward of a shown ad.
     *
     * @param rewardItem the earned reward
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // This only records the reward. Acting on it is left to code that reads rewardEarned.
        rewardEarned = true;
        Analytics.trackEvent("user_earned_reward");
        ErrorLogger.log("onUserEarnedReward: type = %s, amount = %d", rewardItem.getType(), rewardItem.getAmount());
    }

}
