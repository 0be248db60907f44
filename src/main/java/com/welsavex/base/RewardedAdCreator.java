/*
 * Supplies a rewarded ad object in three ways for the AdCreator base. createLocalAd calls zzaz.a
 * with the context and "rewarded" and returns a new zzfs; createRemoteAd asks the given zzcr for
 * one with the context, ad unit id and request; createAd loads a creator by class name through
 * zzs.zzb and turns the IBinder it returns into an IRewardedAd. Both remote paths pass the same
 * constant 252530000 along with the context wrapped in an ObjectWrapper.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.client.zzfs;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class RewardedAdCreator extends AdCreator {

    public final Context context;
    public final String adUnitId;
    public final AdRequestData adRequest;

    public RewardedAdCreator(zzaz owner, Context context, String adUnitId, AdRequestData adRequest) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public final Object createLocalAd() {
        zzaz.a(this.context, "rewarded");
        return new zzfs();
    }

    @Override
    public final Object createRemoteAd(zzcr creator) {
        return creator.zzp(new ObjectWrapper(this.context), this.adUnitId, this.adRequest, 252530000);
    }

    @Override
    public final Object createAd() {
        String str = this.adUnitId;
        AdRequestData adRequestData = this.adRequest;
        try {
            IRewardedAdCreator creator = (IRewardedAdCreator) zzs.zzb(this.context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", new LoaderSupplier(5));
            Context context = this.context;
            IBinder binder = creator.newRewardedAd(new ObjectWrapper(context), str, adRequestData, 252530000);
            // A null binder yields null without any exception.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // queryLocalInterface returns the local object when the binder lives in this process;
            // otherwise the binder is wrapped in a RewardedAdProxy.
            return queryLocalInterface instanceof IRewardedAd ? (IRewardedAd) queryLocalInterface : new RewardedAdProxy(binder);
        } catch (RemoteException | zzr e) {
            zzo.zzl("#007 Could not call remote method.", e);
            return null;
        }
    }
}
