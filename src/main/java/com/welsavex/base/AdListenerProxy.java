/*
 * Client-side Binder stub for a listener interface. Each method takes a parcel from obtainParcel,
 * writes its single argument into it and sends it with transact under a fixed code: 1 for the
 * callback, 2 for the error code, 3 for the ad size. These codes must match the ones the remote
 * side dispatches on.
 */
package com.welsavex.base;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BaseProxy implements IAdListener {

    @Override
    public final void setCallback(AdListenerCallback callback) {
        Parcel m = obtainParcel();
        // The callback is written as a binder so the remote side can call back into this process.
        ParcelUtils.writeBinder(m, callback);
        transact(m, 1);
    }

    @Override
    public final void setAdSize(zze zze) {
        Parcel m = obtainParcel();
        ParcelUtils.writeParcelable(m, zze);
        transact(m, 3);
    }

    @Override
    public final void setErrorCode(int errorCode) {
        Parcel m = obtainParcel();
        m.writeInt(errorCode);
        transact(m, 2);
    }

    public AdListenerProxy(IBinder iBinder, String iInterfaceDescriptor) {
        super(iBinder, iInterfaceDescriptor);
    }
}
