package com.welsavex.base;

/** A named queue whose work is logged. */
public class LogSource {
    public final String name;

    /**
     * Set once; the source holds nothing else.
     */
    public LogSource(String name) {
        this.name = name;
    }
}
