/*
 * Runs one signal-collection request. run() reads the fields fixed at construction and passes them
 * to collectSignals: the app context wrapped in an ObjectWrapper, the ad unit id, the extras, the
 * first entry of results, the ad size and the listener.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzejx;

import java.util.List;

public final class ServiceRunnable implements Runnable {
    public final ServiceContext service;
    public final ServiceCallback callback;
    public final Bundle extras;
    public final List results;
    public final zzejx listener;
    public final ErrorHandler errorHandler;

    public ServiceRunnable(
            ServiceContext context,
            ServiceCallback serviceCallback,
            Bundle bundle,
            List list,
            zzejx serviceClient,
            ErrorHandler errorHandler_) {
        this.service = context;
        this.callback = serviceCallback;
        this.extras = bundle;
        this.results = list;
        this.listener = serviceClient;
        this.errorHandler = errorHandler_;
    }

    @Override
    public final void run() {
        ServiceContext context = this.service;
        ServiceCallback serviceCallback = this.callback;
        Bundle bundle = this.extras;
        List list = this.results;
        zzejx serviceClient = this.listener;
        try {
            ObjectWrapper wrapped = new ObjectWrapper<>(context.appContext);
            // results must hold a Bundle at index 0. An empty list or an entry of another type
            // throws an unchecked exception that is not caught here; only RemoteException is
            // passed to errorHandler.
            serviceCallback.collectSignals(
                    wrapped, context.adUnitId, bundle, (Bundle) list.get(0),
                    context.adConfig.adSize, serviceClient);
        } catch (RemoteException e) {
            this.errorHandler.handleError(e);
        }
    }
}
