package com.welsavex.base;

/**
 * A callback that consumes a value.
 */
public interface ValueConsumer {
    /**
     * Accepts a value
     *
     * @param arg to be consumed
     */
    void accept(Object arg);
}
