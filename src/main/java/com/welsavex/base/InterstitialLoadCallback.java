/*
 * Interstitial load callback that sends results to a zzdwf owner, tagging successful loads with
 * the ad unit id given at construction.
 */
package com.welsavex.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdwf;

import java.util.Objects;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String adUnitId;
    public final zzdwf owner;

    public InterstitialLoadCallback(zzdwf owner, String str) {
        this.adUnitId = str;
        // Fails at construction with NullPointerException if owner is null, not later when a
        // callback fires.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Passes the load error through Y2 before giving it to Z2; the ad unit id is not passed on
        // failure.
        this.owner.Z2(zzdwf.Y2(loadAdError));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.owner.W2(this.adUnitId, interstitialAd);
    }
}
