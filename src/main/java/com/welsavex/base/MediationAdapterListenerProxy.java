/*
 * Sends mediation adapter events across a Binder to a remote listener. Each implemented method
 * gets a parcel from obtainParcel, writes its arguments in a fixed order, and calls transact with
 * a numeric code that picks the remote method. The receiving side must read the same fields in the
 * same order for that code. The descriptor passed to the base constructor names the remote
 * interface being called.
 */
package com.welsavex.base;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class MediationAdapterListenerProxy extends BaseProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void notifyAdapterDataSet(AdapterDataHandler bundle) {
        // The handler goes in as a binder reference through writeStrongInterface, and code 16
        // selects the remote method.
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, bundle);
        transact(data, 16);
    }

    @Override
    public final void notifyAdapterMessage(int mediationErrorCode, String message) {
        // The error code is written before the message; swapping the two writes would make the
        // remote side read them in the wrong order.
        Parcel data = obtainParcel();
        data.writeInt(mediationErrorCode);
        data.writeString(message);
        transact(data, 22);
    }

    @Override
    public final void notifyAdapterStatus(int cmd) {
        throw null;
    }

    @Override
    public final void notifyAdSize(zze adSize) {
        // The zze value is written as a Parcelable, not as a binder, under code 23.
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, adSize);
        transact(data, 23);
    }

    @Override
    public final void notifyClicked() {
        // Events without arguments send an empty parcel, so only the code, here 11, tells them
        // apart.
        transact(obtainParcel(), 11);
    }

    @Override
    public final void notifyFailedToLoad(int errorCode) {
        Parcel data = obtainParcel();
        data.writeInt(errorCode);
        transact(data, 3);
    }

    @Override
    public final void notifyAdapterError(String mediationErrorMsg) {
        Parcel data = obtainParcel();
        data.writeString(mediationErrorMsg);
        transact(data, 21);
    }

    @Override
    public final void notifyCustomEvent(String eventClassName, String event) {
        // Both strings go in class name first, then event, under code 9.
        Parcel data = obtainParcel();
        data.writeString(eventClassName);
        data.writeString(event);
        transact(data, 9);
    }

    @Override
    public final void notifyNativeAdData(Event setAdJsonInfo) {
        throw null;
    }

    @Override
    public final void notifyAdRequestDetails(zze adRequestJson) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, adRequestJson);
        transact(data, 24);
    }

    @Override
    public final void notifyAdapterResult(AdapterResultHandler resultHandler, String adResult) {
        // The binder is written first, then the result string, under code 10.
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, resultHandler);
        data.writeString(adResult);
        transact(data, 10);
    }

    @Override
    public final void notifyAdOpened() {
        transact(obtainParcel(), 1);
    }

    @Override
    public final void notifyAdClosed() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void notifyAdImpression() {
        transact(obtainParcel(), 8);
    }

    @Override
    public final void notifyAdLeftApplication() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void notifyAdLoaded() {
        transact(obtainParcel(), 6);
    }

    @Override
    public final void notifyAdFailedToShow() {
        transact(obtainParcel(), 5);
    }

    @Override
    public final void notifyVideoEnded() {
        transact(obtainParcel(), 25);
    }

    @Override
    public final void notifyVideoStarted() {
        transact(obtainParcel(), 18);
    }

    @Override
    public final void notifyRewarded() {
        transact(obtainParcel(), 15);
    }

    @Override
    public final void notifyAppEvent() {
        transact(obtainParcel(), 20);
    }

    @Override
    public final void notifyAdWillLeave() {
        transact(obtainParcel(), 13);
    }
}
