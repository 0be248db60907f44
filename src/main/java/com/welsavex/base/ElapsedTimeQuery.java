package com.welsavex.base;

/** Answers the whole seconds that passed since the last metrics upload. */
public final class ElapsedTimeQuery implements WorkJob {
    public final LogDatabase database;
    public final long elapsedMs;

    public ElapsedTimeQuery(LogDatabase database, long elapsedMs) {
        this.database = database;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public Object queryDatabase() {
        // Whole seconds, truncated, with negatives clamped to 0: 2500 ms gives 2, and -1500 ms
        // gives 0.
        return (int) Math.max(0L, elapsedMs / 1000L);
    }
}
