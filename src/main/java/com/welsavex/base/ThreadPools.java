package com.welsavex.base;

import java.util.HashMap;

/** Executors keyed by pool type, then by priority. Guard with synchronized (POOLS). */
public final class ThreadPools {
    /**
     * Raw map, so callers cast the nested executor maps themselves.
     */
    public static final HashMap POOLS = new HashMap();

    private ThreadPools() {
    }
}
