package com.welsavex.base;

import java.util.List;

/** Items shown from a start time for a duration (microseconds). */
public final class TimestampRange {
    public final List items;
    public final long startTimeUs;
    public final long durationUs;

    /**
     * The list is kept as given, not copied; both times are in microseconds.
     */
    public TimestampRange(List items, long startTimeUs, long durationUs) {
        this.items = items;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
