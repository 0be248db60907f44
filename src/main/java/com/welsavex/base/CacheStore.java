package com.welsavex.base;

import java.util.HashMap;
import java.util.Map;

/** An in-memory key/value store of cache entries; thread-safe; expired entries read as absent. */
public final class CacheStore {

    /**
     * A plain HashMap: every access goes through the synchronized methods.
     */
    private final Map<String, CacheEntry> entries = new HashMap<>();

    public synchronized void put(String key, CacheEntry entry) {
        entries.put(key, entry);
    }

    /** The live entry under key, or null. */
    public synchronized Object get(String key) {
        CacheEntry entry = entries.get(key);
        // Expired entries are dropped only when read. The CacheEntry itself is returned, not its
        // data.
        if (entry != null && entry.isExpired(System.currentTimeMillis())) {
            entries.remove(key);
            return null;
        }
        return entry;
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }
}
