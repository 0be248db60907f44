/*
 * Observer that starts an ad load on the HomeActivity for each emitted value, but only while
 * shouldShowAds allows it. Kind 0 builds the interstitial manager once and reuses it on later
 * emissions; any other kind loads a rewarded ad. Errors are only logged, and completion does
 * nothing.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Delayed start of the editor's ads: kind 0 creates and loads the interstitial, kind 1 loads the rewarded ad. */
public final class AdDelayObserver implements Observer<Object> {
    public final HomeActivity activity;
    public final int kind;

    public AdDelayObserver(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        // The check runs on every emission, so turning ads off stops later loads.
        if (!activity.shouldShowAds()) {
            return;
        }
        if (kind == 0) {
            if (activity.interstitialAdManager == null) {
                // The manager is kept on the activity, and its clicks go to HomeClickHandler kind
                // 2.
                activity.interstitialAdManager = new InterstitialAdManager(activity, new HomeClickHandler(activity, 2));
            }
            activity.interstitialAdManager.load();
        } else {
            activity.loadRewardedAd();
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLog.error("AdDelayObserver: " + e);
    }

    @Override
    public void onComplete() {
    }
}
