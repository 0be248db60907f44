/*
 * Bundles one lock object with three concurrent maps, keyed by strings, objects and listeners
 * going by their names, and leaves key and value types unchecked.
 */
package com.welsavex.base;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public final Object lock = new Object();
    public final ConcurrentHashMap stringKeyed = new ConcurrentHashMap();
    public final ConcurrentHashMap objectKeyed = new ConcurrentHashMap();
    public final ConcurrentHashMap listenerKeyed = new ConcurrentHashMap();
}
