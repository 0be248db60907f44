/*
 * Passes an IBinder and interface descriptor to BaseProxy and adds no behavior of its own.
 */
package com.welsavex.base;

import android.os.IBinder;

public final class RemoteServiceProxy extends BaseProxy {
    public RemoteServiceProxy(IBinder binder, String interfaceDescriptor) {
        super(binder, interfaceDescriptor);
    }
}
