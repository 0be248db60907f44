package com.welsavex.base;

/** A store that knows when its metrics were last uploaded, by its own clock. */
public interface LogClock {
}
