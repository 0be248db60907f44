package com.welsavex.base;

/** The app's in-memory cache (e.g. the downloadable font list). */
public final class CacheManager {
    /**
     * Entries live only in memory and are lost with the process.
     */
    public final CacheStore store = new CacheStore();
}
