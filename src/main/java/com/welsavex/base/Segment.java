/*
 * Immutable time range in milliseconds with a speed divisor; equality and hashing use all three
 * values.
 */
package com.welsavex.base;

import java.util.Locale;
import java.util.Objects;

/**
 * 带速度除数的时间段。
 */
public final class Segment {

    /**
     * 起始时间，单位：毫秒。
     */
    public final long startTimeMs;

    /**
     * 结束时间，单位：毫秒。
     */
    public final long endTimeMs;

    /**
     * 该时间段的速度除数。
     */
    public final int speedDivisor;

    /**
     * @param speedDivisor 速度除数。
     * @param startTimeMs  起始时间，要求小于{@code endTimeMs}，单位：毫秒。
     * @param endTimeMs    结束时间，单位：毫秒。
     */
    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Zero-length or reversed ranges fail here, e.g. 500 to 500 is rejected.
        ArgumentChecks.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && Segment.class == obj.getClass()) {
            return this.startTimeMs == ((Segment) obj).startTimeMs &&
                    this.endTimeMs == ((Segment) obj).endTimeMs &&
                    speedDivisor == ((Segment) obj).speedDivisor;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal segments always get equal hashes.
        return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
    }

    @Override
    public final String toString() {
        String pattern = Constants.TAG;
        Locale locale = Locale.US;
        // E.g. start 0, end 1000, divisor 2 gives "Segment: startTimeMs=0, endTimeMs=1000,
        // speedDivisor=2".
        return "Segment: startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs + ", speedDivisor=" + speedDivisor;
    }
}
