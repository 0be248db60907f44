/*
 * Abstract Runnable base holding a delay in milliseconds and a RetryState callback; subclasses
 * supply run().
 */
package com.welsavex.base;

public abstract class DelayedTask implements Runnable {
    public long delayMillis;
    public RetryState callback;

    public DelayedTask(long delayMillis, RetryState callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }
}
