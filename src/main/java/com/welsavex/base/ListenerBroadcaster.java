/*
 * Forwards a network state change, on the main thread only, to every listener registered on the
 * owning NetworkStateReceiver.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class ListenerBroadcaster implements NetworkStateListener {
    public final NetworkStateReceiver owner;

    public ListenerBroadcaster(NetworkStateReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        GlideConstants.assertMainThread();
        List<NetworkStateListener> list;
        synchronized (owner) {
            // The snapshot is taken under the owner's lock, so callbacks run without holding it
            // and list changes made during dispatch do not affect this pass.
            list = new ArrayList<>(owner.listeners);
        }
        ListIterator<NetworkStateListener> it = list.listIterator();
        while (it.hasNext()) {
            it.next().onNetworkStateChanged(isConnected);
        }
    }
}
