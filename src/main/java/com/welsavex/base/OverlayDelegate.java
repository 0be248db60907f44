/*
 * Forwards each overlay callback to a wrapped dispatcher. Two of them, zzdt and zzdw, then also
 * notify listeners with an action built from code 12.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzr;

public final class OverlayDelegate implements zzr {
    public final OverlayEventDispatcher overlay;
    public final ListenerNotifier notifier;

    public OverlayDelegate(OverlayEventDispatcher overlay, ListenerNotifier notifier) {
        this.overlay = overlay;
        this.notifier = notifier;
    }

    @Override
    public final void zzd() {
        this.overlay.zzd();
    }

    @Override
    public final void zzdk() {
        this.overlay.zzdk();
    }

    @Override
    public final void zzds() {
        this.overlay.zzds();
    }

    @Override
    public final void zzdt() {
        this.overlay.zzdt();
        // Listeners are notified only after the dispatcher has handled the call.
        this.notifier.notifyListeners(new CallbackAction(12));
    }

    @Override
    public final void zzdv() {
        this.overlay.zzdv();
    }

    @Override
    public final void zzdw(int i) {
        this.overlay.zzdw(i);
        // The int argument goes only to the dispatcher. Listeners get a ConsumerAction here rather
        // than the CallbackAction used by zzdt.
        this.notifier.notifyListeners(new ConsumerAction(12));
    }
}
