/*
 * Binder proxy for the loader interface; its constructor only passes the binder and descriptor to
 * BaseProxy.
 */
package com.welsavex.base;

import android.os.IBinder;

public final class AdLoaderProxy extends BaseProxy implements IAdLoader {
    public AdLoaderProxy(IBinder iBinder, String iInterfaceDescriptor) {
        super(iBinder, iInterfaceDescriptor);
    }
}
