package com.welsavex.base;

/** A future's state: its value and waiters (from FieldOwner) and its listener list. */
public class QueueNode extends FieldOwner {
    /**
     * Volatile so listeners added on one thread are seen by others.
     */
    public volatile QueueEntry listeners;
}
