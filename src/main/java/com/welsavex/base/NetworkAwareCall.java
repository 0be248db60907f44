/*
 * Wraps a CallClient so that a new service call runs only when a network appears connected, and is
 * otherwise held in activeCalls. The wrapper adds itself to the NetworkMonitor's listener set on
 * construction and on reattach, and removes itself on close. Connectivity is judged first from the
 * monitor's connected flag, then by asking ConnectivityManager about every known network.
 */
package com.welsavex.base;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkAwareCall extends ClientDecorator {
    /**
     * Holds calls created while offline; access is guarded by the synchronized createCall and
     * close.
     */
    public final HashSet<DecoratedCall> activeCalls = new HashSet<>();
    public final NetworkMonitor network;

    public NetworkAwareCall(CallClient callClient, NetworkMonitor monitor) {
        super(callClient);
        this.network = monitor;
        ((CopyOnWriteArraySet) monitor.listeners).add(this);
    }

    @Override
    public final synchronized void close() throws IOException {
        ((CopyOnWriteArraySet) this.network.listeners).remove(this);
        // Held calls are dropped without being run.
        this.activeCalls.clear();
        super.close();
    }

    @Override
    public final synchronized ServiceCall createCall(String str, HashMap hashMap, CallTemplate callTemplate, ServiceCallback serviceCallback) {
        DecoratedCall call = new NetworkDeferredCall(this.client, str, hashMap, callTemplate, serviceCallback);
        NetworkMonitor monitor = this.network;
        // Run right away when a network is up, otherwise keep the call until one is.
        online: {
            if (!((AtomicBoolean) monitor.connected).get()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) monitor.connectivityManager;
                // Fallback used when the monitor's flag is false: any single connected network is
                // enough to run the call.
                Network[] allNetworks = connectivityManager.getAllNetworks();
                if (allNetworks != null) {
                    for (Network candidate : allNetworks) {
                        try {
                            // A RuntimeException from one network's lookup only skips that
                            // network.
                            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(candidate);
                            if (networkInfo != null && networkInfo.isConnected()) {
                                break online;
                            }
                        } catch (RuntimeException e) {
                        }
                    }
                }
                // Reached when getAllNetworks returns null or no network is connected; the call is
                // returned without being started.
                this.activeCalls.add(call);
                return call;
            }
        }
        call.run();
        return call;
    }

    /**
     * Registers again in the monitor's listener set, where a repeated add has no effect, then
     * defers to the parent.
     */
    @Override
    public final void reattach() {
        ((CopyOnWriteArraySet) this.network.listeners).add(this);
        super.reattach();
    }
}
