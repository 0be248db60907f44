// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing. */
public class AdRequest {

    /** The error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * This builder sets nothing, while the real one also takes keywords and extras.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
