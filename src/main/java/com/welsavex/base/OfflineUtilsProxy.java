/*
 * Asks a remote Binder service to create an OfflineUtils object and returns it as a local
 * interface. createOfflineUtils writes two interfaces and an int, waits for the reply to code 1,
 * and turns the returned binder into an OfflineUtils.
 */
package com.welsavex.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class OfflineUtilsProxy extends BaseProxy implements OfflineUtilsCreator {
    public OfflineUtilsProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final OfflineUtils createOfflineUtils(ObjectWrapper objectWrapper, AdapterCreator adapterCreator) {
        OfflineUtils offlineUtils;
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeStrongInterface(data, adapterCreator);
        data.writeInt(252530000);
        Parcel reply = transactForReply(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder yields null; a binder from this process is used directly; otherwise it is
        // wrapped in RemoteOfflineUtils.
        if (readStrongBinder == null) {
            offlineUtils = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (queryLocalInterface instanceof OfflineUtils) {
                offlineUtils = (OfflineUtils) queryLocalInterface;
            } else {
                offlineUtils = new RemoteOfflineUtils(readStrongBinder);
            }
        }
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return offlineUtils;
    }
}
