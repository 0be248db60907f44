// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.zzbxm, the reward
// item parcel handed to a mediation listener); the ad SDK is not rebuilt.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** A reward as the SDK passes it on: type and amount. */
public final class zzbxm {
    public final String zza;
    public final int zzb;

    public zzbxm(RewardItem reward) {
        this.zza = reward != null ? reward.getType() : "";
        this.zzb = reward != null ? reward.getAmount() : 1;
    }
}
