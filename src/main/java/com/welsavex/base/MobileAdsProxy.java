/*
 * Binder proxy whose initialize call writes the wrapped object and the string "GMA_SDK" into a
 * parcel, then transacts it with code 2.
 */
package com.welsavex.base;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class MobileAdsProxy extends BaseProxy implements AdManagerInterface
{

    public MobileAdsProxy(IBinder iBinder, String s)
    {
        super(iBinder, s);
    }

    public final void initialize(ObjectWrapper obj)
    {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeObjectWrapper(parcel, obj);
        parcel.writeString("GMA_SDK");
        transact(parcel, 2);
    }
}
