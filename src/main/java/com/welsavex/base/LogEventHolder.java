package com.welsavex.base;

/** Holds the log store whose metrics are reset after an upload. */
public class LogEventHolder {
    /**
     * Typed as Object, but the constructor only ever stores a LogDatabase.
     */
    public final Object logDatabase;

    public LogEventHolder(LogDatabase logDatabase) {
        this.logDatabase = logDatabase;
    }
}
