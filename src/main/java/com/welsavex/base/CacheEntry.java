package com.welsavex.base;

/** One cached value with its expiry time (ms since 1970; -1 never expires). */
public final class CacheEntry {
    public long expiry;
    public Object data;

    /** Whether the entry has expired at the given time. */
    public boolean isExpired(long now) {
        // At now == expiry the entry is still live. Any negative expiry never expires.
        return expiry >= 0 && now > expiry;
    }
}
