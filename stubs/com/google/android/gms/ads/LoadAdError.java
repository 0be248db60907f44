// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.LoadAdError.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
