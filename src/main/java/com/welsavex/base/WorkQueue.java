/*
 * A synchronized first-in, first-out queue: add appends, poll removes the oldest item or returns
 * null when empty.
 */
package com.welsavex.base;

import java.util.ArrayDeque;

/** A FIFO queue of pending work, tagged by kind. */
public final class WorkQueue {
    public final int kind;
    private final ArrayDeque<Object> items = new ArrayDeque<>();

    public WorkQueue(int kind) {
        this.kind = kind;
    }

    public synchronized void add(Object item) {
        items.addLast(item);
    }

    public synchronized Object poll() {
        return items.pollFirst();
    }

    public synchronized int size() {
        return items.size();
    }
}
