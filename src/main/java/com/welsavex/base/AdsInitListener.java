package com.welsavex.base;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Marks the Mobile Ads SDK as ready when its initialisation completes. */
public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Set whatever the status holds, so "initialized" means finished, not that every adapter
        // succeeded.
        AdsInitializer.instance.initialized = true;
    }
}
