/*
 * Provides the compare-and-set and ordered-write operations a future needs, using field updaters
 * supplied by the caller. The future's listeners, waiters and value fields each have an updater,
 * as do each waiter's thread and next link. Each cas method retries until it either wins or sees
 * that the field no longer holds the expected value.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextWaiterUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextWaiterUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextWaiterUpdater = nextWaiterUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casListeners(FutureHolder future, FutureListener expected, FutureListener updated) {
        // Loops only while the field still equals expected, so false means another thread has
        // already changed it. When two threads race from the same expected value, the loser sees
        // the new value and returns false.
        do {
            if (listenersUpdater.compareAndSet(future, expected, updated)) return true;
        } while (listenersUpdater.get(future) == expected);
        return false;
    }

    @Override
    public final boolean casValue(FutureHolder future, Object expected, Object updated) {
        do {
            if (valueUpdater.compareAndSet(future, expected, updated)) return true;
        } while (valueUpdater.get(future) == expected);
        return false;
    }

    @Override
    public final boolean casWaiters(FutureHolder future, FutureWaiter expected, FutureWaiter updated) {
        do {
            if (waitersUpdater.compareAndSet(future, expected, updated)) return true;
        } while (waitersUpdater.get(future) == expected);
        return false;
    }

    @Override
    public final void setNextWaiter(FutureWaiter waiter, FutureWaiter next) {
        // lazySet makes an ordered write without a full fence, so other threads may see the new
        // link slightly later.
        nextWaiterUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setWaiterThread(FutureWaiter waiter, Thread newThread) {
        threadUpdater.lazySet(waiter, newThread);
    }
}
