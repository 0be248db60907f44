package com.welsavex.base;

/** Download status checks. */
public final class StatusUtils {
    private StatusUtils() {
    }

    /** Whether the status is the queued state (the download waits for a free slot). */
    public static boolean isQueued(Object status) {
        // Compares the text form, so both an enum constant named QUEUED and the string "QUEUED"
        // match. A null status is never queued.
        return status != null && "QUEUED".equals(status.toString());
    }
}
