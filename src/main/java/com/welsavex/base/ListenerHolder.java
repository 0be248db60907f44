package com.welsavex.base;

import java.util.ArrayList;

/** Keeps FetchListeners and hands one to dispatch. */
public final class ListenerHolder {
    public final ArrayList<FetchListener> listeners = new ArrayList<>();

    /**
     * Only registers the listener; one already held is not added twice.
     */
    public synchronized void dispatch(FetchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
