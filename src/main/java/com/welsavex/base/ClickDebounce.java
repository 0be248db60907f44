package com.welsavex.base;

import android.os.SystemClock;

/** Shared 500 ms double-tap guard for the click listeners that carry a {@link LongHolder} of the last click time. */
final class ClickDebounce {
    static final long INTERVAL_MS = 500L;

    private ClickDebounce() {
    }

    /** True when the click may run; records its time in the holder. */
    static boolean accept(LongHolder lastClick) {
        // elapsedRealtime keeps counting through deep sleep.
        long now = SystemClock.elapsedRealtime();
        if (lastClick != null) {
            // A stored 0 means no click yet, so the first click always passes.
            if (lastClick.value != 0L && now - lastClick.value < INTERVAL_MS) {
                return false;
            }
            // Only accepted clicks update the time. A null holder means no guard at all.
            lastClick.value = now;
        }
        return true;
    }
}
