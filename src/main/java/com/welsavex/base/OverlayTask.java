/*
 * A deferred callback chosen by kind: kind 0 invokes an AdEventCallback target, and any other kind
 * gets the AdWebView's overlay and calls zzb on it. It does nothing when the web view or the
 * overlay is null.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class OverlayTask implements AdCallback {
    public final int kind;
    public final Object target;

    public OverlayTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0 -> ((AdEventCallback)target).invoke();
            default -> {
                AdWebView webView = (AdWebView) target;
                if(webView!=null) {
                    zzm overlay = webView.getAdOverlay();
                    if(overlay!=null) {
                        overlay.zzb();
                    }
                }
            }
        }
    }
}
