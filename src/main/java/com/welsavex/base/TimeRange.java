/*
 * Immutable pair of start and end longs; the constructor checks no ordering.
 */
package com.welsavex.base;

public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
