package com.welsavex.base;

/** A thread waiting on a future, linked to the next waiter. */
public final class WaiterNode {
    /**
     * Shared marker node with no thread; unpark on it does nothing.
     */
    public static final WaiterNode TOMBSTONE = new WaiterNode(false);

    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode(boolean unused) {
    }

    public WaiterNode() {
        this.thread = Thread.currentThread();
    }

    public void unpark() {
        Thread waiter = thread;
        if (waiter != null) {
            // Cleared before unparking, so a second unpark of the same node does nothing.
            thread = null;
            java.util.concurrent.locks.LockSupport.unpark(waiter);
        }
    }
}
