// Stand-in for Google Mobile Ads internal class com.google.android.gms.ads.internal.client.zze (AdErrorParcel).
package com.google.android.gms.ads.internal.client;

/** An ad error as the SDK passes it around: code, message and domain. */
public class zze {
    public final int zza;
    public final String zzb;
    public final String zzc;

    public zze(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }

    @Override
    public String toString() {
        return "AdError(" + zza + ", " + zzb + ", " + zzc + ")";
    }
}
