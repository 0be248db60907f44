/*
 * Implements the overlay callback interface zzr by turning each callback into its own event object
 * and handing it to the inherited dispatch, which is set up with the set given at construction.
 * The five no-argument callbacks all build their event with 9. Every method is synchronized on
 * this instance, so calls made through these methods never overlap.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzr;

import java.util.Set;

public final class OverlayEventDispatcher extends GradientPaint implements zzr {
    public OverlayEventDispatcher(Set set) {
        super(set);
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzd() {
        dispatch(new TypedEventAction(9, (byte) 0));
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzdk() {
        dispatch(new EventAction(9));
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzds() {
        dispatch(new ListenerEvent(9));
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzdt() {
        dispatch(new CallbackEvent(9));
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzdv() {
        dispatch(new NotifyEvent(9));
    }

    @Override // com.google.android.gms.ads.internal.overlay.zzr
    public final synchronized void zzdw(int i) {
        // Unlike the other callbacks, this one passes the caller's integer as the first argument,
        // paired with a fixed 4.
        dispatch(new ValueEvent(i, 4));
    }
}
