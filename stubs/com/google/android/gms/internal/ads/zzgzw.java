// Stand-in for Google Mobile Ads internal class zzgzw (the bundled protobuf's InvalidProtocolBufferException).
package com.google.android.gms.internal.ads;

/** Thrown when protocol-buffer data is invalid. */
public class zzgzw extends java.io.IOException {
    public zzgzw(String message) {
        super(message);
    }
}
