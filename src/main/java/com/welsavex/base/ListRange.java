/*
 * Plain mutable holder of an attach flag, timestamp, two FrameRateTracker ends and a count.
 */
package com.welsavex.base;

public final class ListRange {
    public boolean attached;
    public long timestamp;
    public FrameRateTracker head;
    public FrameRateTracker tail;
    public int count;
}
