/*
 * Runnable that does nothing when run and prints as its delegate task. It can record an owner
 * thread through its synchronizer base class, which the static setOwner helper sets.
 */
package com.welsavex.base;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnerRunnable extends AbstractOwnableSynchronizer implements Runnable {

    public final DelegateTask delegate;

    public OwnerRunnable(DelegateTask delegate) {
        this.delegate = delegate;
    }

    public static void setOwner(OwnerRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
