// Stand-in for Google Mobile Ads internal class com.google.android.gms.ads.internal.client.zzbb (the client-side service holder).
package com.google.android.gms.ads.internal.client;

/** The SDK's client-side service holder; zzb returns the shared instance. */
public final class zzbb {
    private static final zzbb INSTANCE = new zzbb();

    private zzbb() {
    }

    public static zzbb zzb() {
        return INSTANCE;
    }
}
