package com.welsavex.base;

/** A unit of database work run inside one transaction; returns its result or null. */
public interface WorkJob {
    /**
     * Null is a valid result.
     */
    Object queryDatabase();
}
