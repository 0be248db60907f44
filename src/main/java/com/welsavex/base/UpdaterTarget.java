package com.welsavex.base;

/** An object whose fields are updated through AtomicReferenceFieldUpdater. */
public class UpdaterTarget {
    /**
     * Must stay a volatile instance field, since AtomicReferenceFieldUpdater rejects any other.
     */
    public volatile Object value;
}
