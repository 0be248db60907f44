/*
 * A client-side Binder proxy for AdService that turns each interface call into a Parcel
 * transaction on the wrapped IBinder. Each method takes a fresh parcel from obtainParcel and
 * writes its arguments in a fixed order. The receiving stub must read them back in that same
 * order. Calls that return nothing go through transactAndRecycle with a per-method transaction
 * code. Query calls go through transactForReply, read their result from the reply parcel and then
 * recycle it. The write order and the codes together form the wire contract, so changing either
 * silently breaks the other side.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzec;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Several methods write identical payloads and differ only in their transaction code, so the code
 * alone tells the remote side which operation was meant.
 */
public final class AdServiceProxy extends BinderProxy implements AdService {
    public AdServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void sendText(String text) {
        Parcel m = obtainParcel();
        m.writeString(text);
        transactAndRecycle(m, 19);
    }

    @Override
    public final void initialize(RemoteObject stub, String clientId, Bundle params, Bundle user, zzr adSize, AdServiceCallback api) {
        Parcel m = obtainParcel();
        ParcelCodec.writeInterface(m, stub);
        m.writeString(clientId);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeParcelable(m, user);
        ParcelCodec.writeParcelable(m, adSize);
        ParcelCodec.writeInterface(m, api);
        transactAndRecycle(m, 1);
    }

    @Override
    public final void loadInterstitialAd(String methodName, String id, zzm params, RemoteObject browserInfo, AdLoadCallback orientation, MediationAdapter fingerprint) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        transactAndRecycle(m, 20);
    }

    @Override
    public final void loadNativeAd(String methodName, String id, zzm params, RemoteObject browserInfo, NativeAdCallback orientation, MediationAdapter fingerprint) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        transactAndRecycle(m, 23);
    }

    @Override
    public final void loadBannerAd(String methodName, String id, zzm params, RemoteObject browserInfo, BannerAdCallback orientation, MediationAdapter fingerprint, zzr adSize) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        ParcelCodec.writeParcelable(m, adSize);
        transactAndRecycle(m, 21);
    }

    @Override
    public final void loadAppOpenAd(String methodName, String id, zzm params, RemoteObject browserInfo, AdLoadCallback orientation, MediationAdapter fingerprint) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        transactAndRecycle(m, 16);
    }

    @Override
    public final boolean isAdLoaded(RemoteObject stub) {
        Parcel m = obtainParcel();
        ParcelCodec.writeInterface(m, stub);
        Parcel r = transactForReply(m, 17);
        // The remote boolean arrives as an int and any nonzero value counts as true, so 1 gives
        // true and 0 gives false. isReady and isLoading decode their replies the same way with
        // codes 24 and 15.
        boolean result = r.readInt() != 0;
        // The value is read before the reply is recycled, because reading a recycled parcel is not
        // valid.
        r.recycle();
        return result;
    }

    @Override
    public final void showAd(String methodName, String id, zzm params, ObjectWrapper host, AdTaskCallback sideSheetTask, MediationAdapter fingerprint) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, host);
        ParcelCodec.writeInterface(m, sideSheetTask);
        ParcelCodec.writeInterface(m, fingerprint);
        transactAndRecycle(m, 18);
    }

    @Override
    public final boolean isReady(RemoteObject stub) {
        Parcel m = obtainParcel();
        ParcelCodec.writeInterface(m, stub);
        Parcel r = transactForReply(m, 24);
        boolean result = r.readInt() != 0;
        r.recycle();
        return result;
    }

    @Override
    public final boolean isLoading(RemoteObject stub) {
        Parcel m = obtainParcel();
        ParcelCodec.writeInterface(m, stub);
        Parcel r = transactForReply(m, 15);
        boolean result = r.readInt() != 0;
        r.recycle();
        return result;
    }

    @Override
    public final void loadAdForUnit(String methodName, String id, zzm params, RemoteObject browserInfo, BannerAdCallback orientation, MediationAdapter fingerprint, zzr adSize) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        ParcelCodec.writeParcelable(m, adSize);
        transactAndRecycle(m, 13);
    }

    @Override
    public final void loadAdWithListener(String methodName, String id, zzm params, RemoteObject browserInfo, ListenerAdCallback orientation, MediationAdapter fingerprint) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        transactAndRecycle(m, 14);
    }

    @Override
    public final void loadAdWithRequest(String methodName, String id, zzm params, RemoteObject browserInfo, RequestAdCallback orientation, MediationAdapter fingerprint, AdOptionsParcel adInfo) {
        Parcel m = obtainParcel();
        m.writeString(methodName);
        m.writeString(id);
        ParcelCodec.writeParcelable(m, params);
        ParcelCodec.writeInterface(m, browserInfo);
        ParcelCodec.writeInterface(m, orientation);
        ParcelCodec.writeInterface(m, fingerprint);
        ParcelCodec.writeParcelable(m, adInfo);
        transactAndRecycle(m, 22);
    }

    @Override
    public final zzed getAdManager() {
        // No arguments are written, so the freshly obtained parcel is sent as-is.
        Parcel r = transactForReply(obtainParcel(), 5);
        // The reply holds a strong binder that zzec.zzb wraps into the zzed interface.
        zzed adManager = zzec.zzb(r.readStrongBinder());
        r.recycle();
        return adManager;
    }

    @Override
    public final AdInfoParcel getAdInfo() {
        Parcel r = transactForReply(obtainParcel(), 2);
        // The reply is decoded through AdInfoParcel.CREATOR. getAdConfig decodes the same type but
        // with code 3 instead of 2.
        AdInfoParcel info = (AdInfoParcel) ParcelCodec.readParcelable(r, AdInfoParcel.CREATOR);
        r.recycle();
        return info;
    }

    @Override
    public final AdInfoParcel getAdConfig() {
        Parcel r = transactForReply(obtainParcel(), 3);
        AdInfoParcel info = (AdInfoParcel) ParcelCodec.readParcelable(r, AdInfoParcel.CREATOR);
        r.recycle();
        return info;
    }
}
