// Stand-in for Google Mobile Ads internal class zzgzv (protobuf's InvalidWireTypeException).
package com.google.android.gms.internal.ads;

/** Thrown for a field with an unknown wire type. */
public class zzgzv extends zzgzw {
    public zzgzv() {
        super("Protocol message tag had invalid wire type.");
    }
}
