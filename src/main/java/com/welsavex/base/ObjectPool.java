package com.welsavex.base;

import java.util.ArrayDeque;

/**
 * A small pool of reusable objects holding at most {@link #maxSize} released objects.
 */
public class ObjectPool {
    public final int maxSize;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A released object, or null when the pool is empty. */
    public synchronized Object acquire() {
        return free.poll();
    }

    /** Gives an object back; false when the pool is full or already holds it. */
    public synchronized boolean release(Object object) {
        // Refusing duplicates stops one object being handed out twice; contains scans the whole
        // deque, so cost grows with maxSize.
        if (free.size() >= maxSize || free.contains(object)) {
            return false;
        }
        // push and poll both work at the head, so the last object released is the first acquired.
        free.push(object);
        return true;
    }
}
