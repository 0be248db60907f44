package com.welsavex.base;

import java.util.ArrayDeque;

/** A pool of large reusable byte buffers (kind tells the buffer size class). */
public final class LargePool {
    public final int kind;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public LargePool(int kind) {
        this.kind = kind;
    }

    public synchronized byte[] take(int size) {
        byte[] buffer = free.pollFirst();
        // A pooled buffer shorter than size is dropped, and a new array of exactly size is made
        // instead.
        return buffer != null && buffer.length >= size ? buffer : new byte[size];
    }

    public synchronized void recycle(byte[] buffer) {
        // Keeps at most two free buffers; the rest are left to the garbage collector.
        if (free.size() < 2) {
            free.addLast(buffer);
        }
    }
}
