/*
 * Loads an interstitial ad for one activity and reports each load request and its outcome to App
 * Center Analytics as events tagged "InterstitialAd". The manager is its own load callback: load()
 * sets loading and starts the request, and onAdLoaded or onAdFailedToLoad clears it again. A
 * loaded ad is stored together with fullScreenCallback, which was built with a reference back to
 * this manager.
 */
package com.welsavex.base;

import android.app.Activity;
import android.util.ArrayMap;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.Map;

public final class InterstitialAdManager extends InterstitialAdLoadCallback {
    /** When an interstitial was last shown (ms); the editor waits ten seconds between two. */
    public static long lastShownAt;

    public final Activity activity;
    public final HomeClickHandler listener;

    public InterstitialAd interstitialAd;
    public final AdCallbackAdapter fullScreenCallback = new AdCallbackAdapter(this, 0);
    /**
     * Keeps load() from starting a second request while one is in flight; only the two load
     * callbacks reset it.
     */
    public boolean loading;
    /** Failed loads; the editor stops loading after three. */
    public int failCount;
    public int shownCount;

    public InterstitialAdManager(Activity activity, HomeClickHandler listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        if (!loading) {
            loading = true;
            Object adUnitSource = AdServices.INSTANCE.config;
            // Passing this as the callback sends the result back to onAdLoaded or
            // onAdFailedToLoad.
            InterstitialAd.load(activity.getApplication(), "", new AdRequest.Builder().build(), this);
            AppLogger logger = ((AppLogger) AppContainer.instance.service);
            Map<String, String> props = new ArrayMap<>();
            props.put("type", "InterstitialAd");
            Analytics.trackEvent("loadAd", props);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        loading = false;
        // Only ever incremented here, so it counts failures over the manager's whole lifetime.
        failCount++;

        AppLogger logger = ((AppLogger) AppContainer.instance.service);
        Map<String, String> props = new ArrayMap<>();
        props.put("type", "InterstitialAd");
        // The numeric error code is turned into a string because the event properties are a String
        // map.
        props.put("errCode", String.valueOf(adError.getCode()));
        Analytics.trackEvent("onAdFailedToLoad", props);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loading = false;

        this.interstitialAd = interstitialAd;
        // Every loaded ad gets the same fullScreenCallback instance, so its full-screen events
        // reach this manager.
        interstitialAd.setFullScreenContentCallback(fullScreenCallback);

        AppLogger logger = ((AppLogger) AppContainer.instance.service);
        Map<String, String> props = new ArrayMap<>();
        props.put("type", "InterstitialAd");
        Analytics.trackEvent("onAdLoaded", props);
    }
}
