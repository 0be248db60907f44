// Stand-in for Google Mobile Ads internal class zztw (the bundled player's DecoderQueryException).
package com.google.android.gms.internal.ads;

/** Thrown when the platform decoder list cannot be queried. */
public class zztw extends Exception {
    public zztw(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
