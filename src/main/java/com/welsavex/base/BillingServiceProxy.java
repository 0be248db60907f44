/*
 * Client-side binder proxy that packs requests into parcels and sends them to a remote service.
 * Each method takes a parcel from obtainParcel, writes its arguments in a fixed order, calls
 * transact with a method-specific code, reads one result from the reply and recycles the reply.
 * The remote side reads arguments by position, so the write order and the code of each method must
 * not change. Failures surface as RemoteException.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BillingServiceProxy extends ServiceProxyBase implements BillingService {
    public BillingServiceProxy(IBinder impl, String descriptor, int code) {

        super(impl, descriptor, code);
    }


    public final int requestWithBundleForInt(int apiVersion, String name, String sku, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(apiVersion);
        parcel.writeString(name);
        parcel.writeString(sku);
        // The int 1 before the Bundle marks a present Parcelable, the layout a reader of a
        // nullable Parcelable expects. The bundle must be non-null, since writeToParcel is called
        // on it directly.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        Parcel parcel2 = transact(parcel, 10);
        // Unlike the other methods, this reply holds a plain int rather than a Bundle.
        int responseCode = parcel2.readInt();
        parcel2.recycle();
        return responseCode;
    }

    public final Bundle requestBundleWithExtras(String name, Bundle extras, String sku) throws RemoteException {
        Parcel parcel = obtainParcel();
        // A fixed leading int of 9 goes where the other methods write apiVersion.
        parcel.writeInt(9);
        parcel.writeString(name);
        parcel.writeString(sku);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        Parcel parcel2 = transact(parcel, 902);
        // The reply is recycled only after ParcelUtils.readParcelable has read the Bundle out of
        // it.
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }

    public final Bundle requestBundle(String name, String sku, String purchaseToken) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(3);
        parcel.writeString(name);
        parcel.writeString(sku);
        parcel.writeString(purchaseToken);
        // A null string follows the token, so the remote side receives four strings after the
        // leading int.
        parcel.writeString(null);
        Parcel parcel2 = transact(parcel, 3);
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }

    public final Bundle requestBundleWithToken(int apiVersion, String name, String sku, String originalJson, Bundle extras) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(apiVersion);
        parcel.writeString(name);
        parcel.writeString(sku);
        parcel.writeString(originalJson);
        parcel.writeString(null);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        Parcel parcel2 = transact(parcel, 8);
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }

    public final Bundle requestInAppBundle(String name, String originalJson) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(3);
        parcel.writeString(name);
        // The type argument is fixed to "inapp", so callers pass only the name and the JSON.
        parcel.writeString("inapp");
        parcel.writeString(originalJson);
        Parcel parcel2 = transact(parcel, 4);
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }

    public final Bundle requestInAppBundleWithExtras(int apiVersion, String name, String originalJson, Bundle extras) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(apiVersion);
        parcel.writeString(name);
        parcel.writeString("inapp");
        parcel.writeString(originalJson);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        Parcel parcel2 = transact(parcel, 11);
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }

    public final Bundle requestBundleWithTwoExtras(int apiVersion, String name, String sku, Bundle extras, Bundle moreExtras) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(apiVersion);
        parcel.writeString(name);
        parcel.writeString(sku);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        // Each bundle gets its own presence marker ahead of its data, and both must be non-null.
        parcel.writeInt(1);
        moreExtras.writeToParcel(parcel, 0);
        Parcel parcel2 = transact(parcel, 901);
        Bundle ret = (Bundle) ParcelUtils.readParcelable(parcel2);
        parcel2.recycle();
        return ret;
    }
}
