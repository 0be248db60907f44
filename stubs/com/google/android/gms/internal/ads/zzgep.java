// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.zzgep, the
// unchecked wrapper of a future's failure); the ad SDK is not rebuilt.
package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads SDK's unchecked execution exception. */
public class zzgep extends RuntimeException {
    public zzgep(Throwable cause) {
        super(cause);
    }
}
