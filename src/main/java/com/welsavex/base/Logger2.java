package com.welsavex.base;

/**
 * Event logger with numeric event codes (native-library and download diagnostics); writes to the
 * debug log.
 */
public class Logger2 {
    /** Logs an event: code, duration in ms and message (the two middle strings are optional details). */
    public void log(int code, long durationMs, String detail1, String detail2, String message) {
        // Null details print as empty strings instead of the word null.
        ErrorLogger.log("event %d (%d ms) %s %s %s", code, durationMs,
                detail1 == null ? "" : detail1, detail2 == null ? "" : detail2, message);
    }

    /** Logs an exception under an event code. */
    public void logException(int code, long durationMs, Throwable error) {
        // Only the code and duration are formatted; the throwable supplies the rest.
        ErrorLogger.log(error, "event %d (%d ms)", code, durationMs);
    }
}
