package com.welsavex.base;

/** Allocates time segments; fail reports a task that cannot provide one. */
public interface SegmentProvider {
    /**
     * allocate receives a speed divisor and a duration in milliseconds, in that order.
     */
    Segment allocate(int speedDivisor, int durationMs);

    void fail(TaskHandle handle);
}
