/*
 * Adapts the zzbwm callbacks into calls on four collaborators that the constructor sets once: an
 * overlay callback, a click listener, a dispatcher and an event sink. No method reads its
 * ContextHolder argument, and C, D0, U and f0 do nothing, so those notifications are dropped.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbwm;

public final class AdEventListener2 extends zzbwm {
    public final AdOverlayCallback rewardCallback;
    public final AdEventDispatcher interstitialCallback;
    public final AdClickListener clickCallback;
    public final AdEventSink loadCallback;

    /**
     * The parameter order puts the click listener before the dispatcher, unlike the field order,
     * so callers must follow this signature.
     */
    public AdEventListener2(AdConfig config, AdOverlayCallback rewardCallback, AdClickListener clickCallback, AdEventDispatcher interstitialCallback, AdEventSink loadCallback) {
        this.rewardCallback = rewardCallback;
        this.clickCallback = clickCallback;
        this.interstitialCallback = interstitialCallback;
        this.loadCallback = loadCallback;
    }

    @Override public final void C(ContextHolder contextHolder) {
    }

    @Override public final void D0(ContextHolder contextHolder) {
    }

    @Override public final void U(ContextHolder contextHolder, int error) {
    }

    @Override public final void H2(ContextHolder contextHolder) {
        // Wraps the fixed code 8 in a ListenerAction and hands it to the dispatcher.
        ListenerAction in = new ListenerAction(8);
        interstitialCallback.dispatch(in);
    }

    @Override public final void f0() {

    }

    @Override public final void z2() {
        interstitialCallback.zzb();
    }

    @Override public final void L1(ContextHolder contextHolder, Event event) {
        // Stores the delivered event on the sink. zzn later overwrites it with null.
        loadCallback.setEvent(event);
    }

    @Override public final void T2(ContextHolder contextHolder) {
        rewardCallback.zzdw(4);
    }

    @Override public final void zze(ContextHolder contextHolder) {
        clickCallback.onAdClicked();
    }

    @Override public final void zzj(ContextHolder contextHolder) {
        rewardCallback.zzdt();
    }

    @Override public final void zzn(ContextHolder contextHolder) {
        loadCallback.setEvent(null);
    }

    @Override public final void zzp(ContextHolder contextHolder) {
        loadCallback.zzc();
    }
}
