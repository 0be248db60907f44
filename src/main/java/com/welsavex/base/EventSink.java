package com.welsavex.base;

/** Records timed events with flags. */
public interface EventSink {
    void record(EventSource source, long elapsedRealtimeMs, String... flags);
}
