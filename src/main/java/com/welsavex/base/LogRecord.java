package com.welsavex.base;

/** A named unit of work that is logged. */
public class LogRecord {
    /**
     * Set once; the record holds nothing else.
     */
    public final String name;

    public LogRecord(String name) {
        this.name = name;
    }
}
