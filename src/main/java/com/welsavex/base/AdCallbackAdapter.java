/*
 * Routes full-screen ad lifecycle events to one of two ad managers, chosen by mode, and logs each
 * event to Analytics with a type tag. In mode 0 the listener is treated as an
 * InterstitialAdManager. Its ad is cleared and the home activity's coupon dialog is shown after a
 * dismissal or a failed show, and a show bumps its shown count and the shared last-shown time. Any
 * other mode treats the listener as a RewardedAdManager, which exports the image on dismissal only
 * when a reward was earned.
 */
package com.welsavex.base;

import android.util.ArrayMap;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.microsoft.appcenter.analytics.Analytics;
import com.welsavex.blank.activity.HomeActivity;

/**
 * 插屏广告与激励广告共用的全屏内容回调，mode为0时对应<strong>InterstitialAdManager</strong>，
 * 否则对应<strong>RewardedAdManager</strong>。
 *
 * @see InterstitialAdManager
 * @see RewardedAdManager
 * @see AdLoadCallback
 */
public final class AdCallbackAdapter extends FullScreenContentCallback {
    /**
     * Picks the branch in every callback: 0 means interstitial and anything else means rewarded.
     * The listener must be of the matching manager class or the casts below throw
     * ClassCastException.
     */
    public final int mode;
    public final AdLoadCallback listener;

    public AdCallbackAdapter(AdLoadCallback l, int m) {
        mode = m;
        listener = l;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0: {
                final InterstitialAdManager m = (InterstitialAdManager) listener;
                m.interstitialAd = null;
                // Assumes the interstitial manager holds a HomeActivity; any other activity type
                // makes this cast throw.
                final HomeActivity activity = (HomeActivity) m.activity;
                // The export flow goes on where the ad interrupted it (ExportRunnable: the coupon dialog).
                activity.showCouponDialog();
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "InterstitialAd");
                Analytics.trackEvent("onAdDismissedFullScreenContent", map);
                break;
            }
            default: {
                final RewardedAdManager m = (RewardedAdManager) listener;
                // The flag is reset before exporting, so a later dismissal without a new reward
                // does not export again.
                if (m.rewardEarned) {
                    m.rewardEarned = false;
                    m.activity.exportImage(true);
                }
                m.rewardedAd = null;
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "EarnedReward");
                Analytics.trackEvent("onAdDismissedFullScreenContent", map);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError e) {
        switch (mode) {
            case 0: {
                final InterstitialAdManager m = (InterstitialAdManager) listener;
                m.interstitialAd = null;
                final HomeActivity activity = (HomeActivity) m.activity;
                // The export flow goes on where the ad interrupted it (ExportRunnable: the coupon dialog).
                activity.showCouponDialog();
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "InterstitialAd");
                // The ad SDK's numeric error code is sent as a string property of the event.
                map.put("errCode", String.valueOf(e.getCode()));
                Analytics.trackEvent("onAdFailedToShowFullScreenContent", map);
                break;
            }
            default: {
                ((RewardedAdManager) listener).rewardedAd = null;
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "EarnedReward");
                map.put("errCode", String.valueOf(e.getCode()));
                Analytics.trackEvent("onAdFailedToShowFullScreenContent", map);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // Impressions are only logged; no manager state changes in either mode.
        switch (mode) {
            case 0: {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "InterstitialAd");
                Analytics.trackEvent("onAdImpression", map);
                break;
            }
            default: {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "EarnedReward");
                Analytics.trackEvent("onAdImpression", map);
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (mode) {
            case 0: {
                ((InterstitialAdManager) listener).shownCount++;
                // lastShownAt is static, so this timestamp is shared by all interstitial managers,
                // while shownCount belongs to one instance.
                InterstitialAdManager.lastShownAt = System.currentTimeMillis();
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "InterstitialAd");
                Analytics.trackEvent("onAdShowedFullScreenContent", map);
                break;
            }
            default: {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "EarnedReward");
                Analytics.trackEvent("onAdShowedFullScreenContent", map);
            }
        }
    }
}
