/*
 * Pairs a connected service's component name with its IBinder as two final fields.
 */
package com.welsavex.base;

import android.content.ComponentName;
import android.os.IBinder;

public final class  ServiceConnectionInfo {
    public final ComponentName componentName;
    public final IBinder binder;

    public ServiceConnectionInfo(ComponentName componentName, IBinder service) {
        this.componentName = componentName;
        this.binder = service;
    }
}
