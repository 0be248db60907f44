/*
 * Binder proxy for ServiceApi that hands the binder and interface token to BaseProxy.
 */
package com.welsavex.base;

import android.os.IBinder;

/**
 * The stub proxy class.
 */
public final class ServiceProxy extends BaseProxy implements ServiceApi {
    public ServiceProxy(IBinder binder, String interfaceToken) {
        super(binder, interfaceToken);
    }
}
