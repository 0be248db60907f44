package com.welsavex.base;

/** Remembers when a message was last shown (elapsedRealtime), so it is not repeated too often. */
public final class ShowThrottle {
    /**
     * The negative start keeps the first showing far from any real elapsedRealtime value.
     */
    public long lastShownAt = -100000L;
}
