package com.welsavex.base;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** The queue of pending timeouts, ordered by deadline; instance is its head node. */
public class PollQueue {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /** How long the watchdog waits on an empty queue, in milliseconds. */
    public static final long timeout = 60000L;
    /** Idle time after which an empty queue reports itself (nanoseconds). */
    public static final long threshold = TimeUnit.MILLISECONDS.toNanos(timeout);
    /**
     * instance is a sentinel head with no deadline; the pending nodes follow it through next.
     */
    public static PollQueue instance = new PollQueue();

    public PollQueue next;
    public long deadlineNanos;

    /** Inserts node in deadline order and wakes the watchdog. Guard with lock. */
    public static void schedule(PollQueue node, long deadlineNanos) {
        node.deadlineNanos = deadlineNanos;
        PollQueue prev = instance;
        // Using <= places a node after others with the same deadline, so equal deadlines keep
        // their insertion order.
        while (prev.next != null && prev.next.deadlineNanos <= deadlineNanos) {
            prev = prev.next;
        }
        node.next = prev.next;
        prev.next = node;
        // Only a new earliest deadline shortens the watchdog's wait, so only then is it woken;
        // signal needs the lock held.
        if (prev == instance) {
            condition.signal();
        }
    }

    /** Called when a node's deadline passes. */
    public void timedOut() {
    }
}
