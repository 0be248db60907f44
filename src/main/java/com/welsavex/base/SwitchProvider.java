package com.welsavex.base;

/**
 * An {@link ObjectPool} (the name the request helpers use).
 */
public final class SwitchProvider extends ObjectPool {
    public SwitchProvider(int maxSize) {
        super(maxSize);
    }
}
