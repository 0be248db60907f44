package com.welsavex.base;

import java.util.ArrayList;

/** Runs download bookkeeping on its own dispatcher and keeps the registered download listeners; guard with lock. */
public final class DownloadEngine {
    /**
     * Guards listeners; hold it while reading or changing the list.
     */
    public final Object lock = new Object();
    public final Object dispatcher;
    public final ArrayList<Object> listeners = new ArrayList<>();

    public DownloadEngine(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
