/*
 * Bridges consent form dismissal to a ConsentResultListener by reading and saving the gathering
 * state.
 */
package com.welsavex.base;

public final class ConsentFormCallback implements ConsentFormListener {
    public final GradientSource source;
    public final ConsentResultListener listener;

    public ConsentFormCallback(GradientSource gradientSource, ConsentResultListener listener) {
        this.source = gradientSource;
        this.listener = listener;
    }

    @Override // com.welsavex.base.ConsentFormListener
    public final void onConsentFormDismissed(ConsentError error) {
        if (error != null) {
            ErrorLogger.instance.log("loadAndShowConsentFormIfRequired error: %s", error);
        }
        boolean complete = ((ConsentInfo) this.source.consentInfo).isGatheringComplete();
        PreferenceStore.get("").putBoolean("consentGatheringComplete", complete);
        this.listener.onConsentResult(complete);
    }
}
