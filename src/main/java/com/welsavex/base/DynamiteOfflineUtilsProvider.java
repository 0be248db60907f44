/*
 * Builds an offline-utils object from the Google Mobile Ads SDK through the two routes
 * ClientApiCall provides. invokeClient asks the given zzcr creator, passing the context wrapped in
 * an ObjectWrapper, the adapter creator and a fixed number. invokeDynamite loads the creator
 * implementation by class name through zzs.zzb and asks it instead, while getFallback gives null.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzah;
import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class DynamiteOfflineUtilsProvider extends ClientApiCall {
    public final Context context;
    public final AdapterCreator params;

    public DynamiteOfflineUtilsProvider(zzaz client, Context context, AdapterCreator params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final Object getFallback() {
        return null;
    }

    @Override
    public final Object invokeClient(zzcr creator) {
        AdapterCreator adapterCreator = this.params;
        return creator.zzm(new ObjectWrapper(context), adapterCreator, 252530000);
    }

    @Override
    public final Object invokeDynamite() {
        Context context = this.context;
        ObjectWrapper wrapper = new ObjectWrapper(context);

        try {
            OfflineUtilsCreator creator = (OfflineUtilsCreator) zzs.zzb(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", new zzah());
            AdapterCreator adapterCreator = this.params;
            return ((OfflineUtilsCreatorProxy) creator).createOfflineUtils(wrapper, adapterCreator);
        } catch (zzr | RemoteException | NullPointerException e) {
            return null;
        }
    }
}
