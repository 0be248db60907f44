/*
 * Emits its value, then completion, on the observer once when run; a dispose before the run stops
 * that, since both use one done flag.
 */
package com.welsavex.base;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/** Emits one value and completes when run, unless disposed first. */
public final class ValueEmitter implements Disposable, Runnable {
    public final Object value;
    public final ItemObserver observer;
    private final AtomicBoolean done = new AtomicBoolean();

    public ValueEmitter(Object value, ItemObserver observer) {
        this.value = value;
        this.observer = observer;
    }

    @Override
    public void run() {
        // compareAndSet lets only the first run emit, and a dispose that came first makes it skip.
        if (done.compareAndSet(false, true)) {
            observer.onNext(value);
            observer.onComplete();
        }
    }

    @Override
    public void dispose() {
        done.set(true);
    }

    @Override
    public boolean isDisposed() {
        return done.get();
    }
}
