/*
 * Wraps a zzen and reports each load outcome to it before the zzbc base handling: on failure and
 * on success alike, the result of zzj() is passed to the loader's d.zzb, and then the superclass
 * callback runs.
 */
package com.welsavex.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzbc;
import com.google.android.gms.ads.internal.client.zzen;

public final class AdLoadListener2 extends zzbc {
    public final zzen delegate;

    public AdLoadListener2(zzen adLoader) {
        this.delegate = adLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        zzen adLoader = this.delegate;
        adLoader.d.zzb(adLoader.zzj());
        super.onAdFailedToLoad(adError);
    }

    @Override
    public final void onAdLoaded() {
        zzen adLoader = this.delegate;
        adLoader.d.zzb(adLoader.zzj());
        super.onAdLoaded();
    }
}
