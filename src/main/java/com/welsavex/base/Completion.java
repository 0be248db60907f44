package com.welsavex.base;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

/** A thin holder of an RxJava 3 Completable (here: a timer). */
public final class Completion {

    public final Completable completable;

    public Completion(Completable completable) {
        this.completable = completable;
    }

    /** Completes after the delay, on the scheduler. */
    public static Completion timer(long delay, TimeUnit unit, Scheduler scheduler) {
        // Nothing starts until subscribe. Each subscription runs its own timer on the scheduler.
        return new Completion(Completable.timer(delay, unit, scheduler));
    }

    public void subscribe(CompletableObserver observer) {
        // Every call starts a new timer.
        completable.subscribe(observer);
    }
}
