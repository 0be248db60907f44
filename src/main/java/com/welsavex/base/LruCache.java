/*
 * An access-ordered LinkedHashMap whose eviction hook keeps at most maxSize entries; all three
 * methods synchronize on the cache.
 */
package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** A small least-recently-used cache holding at most maxSize entries. */
public final class LruCache {
    public final int maxSize;
    private final LinkedHashMap<Object, Object> map;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // With true, entries are ordered by access, so get refreshes an entry: with maxSize 2, put
        // a, put b, get a, put c evicts b.
        this.map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public synchronized void evictAll() {
        map.clear();
    }
}
