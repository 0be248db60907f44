// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.initialization.OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/** Told when initialising has completed. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
