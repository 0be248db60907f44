package com.welsavex.base;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * An RxJava 3 Single: kind 2 calls a Callable when subscribed (Single.fromCallable); the
 * scheduler constructors give a timer that emits 0 (Single.timer).
 */
public final class TaskSource extends Single<Object> {
    /** Calls the payload, a Callable. */
    public static final int KIND_CALLABLE = 2;
    /** Emits 0L after {@link #delay}. */
    public static final int KIND_TIMER = 5;

    public final int kind;
    public final Object payload;
    public final long delay;
    public final TimeUnit unit;

    public TaskSource(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        // Delay and unit matter only for KIND_TIMER. Callable sources ignore them.
        this.delay = 0L;
        this.unit = TimeUnit.MILLISECONDS;
    }

    /** A timer on the scheduler that fires at once (the delay is 0 ms). */
    public TaskSource(Scheduler scheduler) {
        // A 0 ms delay still emits on the scheduler, not on the subscribing thread.
        this(0L, TimeUnit.MILLISECONDS, scheduler);
    }

    /** A timer on the scheduler that fires after the delay. */
    public TaskSource(long delay, TimeUnit unit, Scheduler scheduler) {
        this.kind = KIND_TIMER;
        this.payload = scheduler;
        this.delay = delay;
        this.unit = unit;
    }

    /**
     * A new Single is built per subscription, so each subscriber gets its own call or timer.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<?> single;
        // Any kind other than KIND_TIMER is treated as a Callable payload. Another payload type
        // throws ClassCastException.
        if (kind == KIND_TIMER) {
            // Emits 0L on the given scheduler after the delay.
            single = Single.timer(delay, unit, (Scheduler) payload);
        } else {
            single = Single.fromCallable((Callable<?>) payload);
        }
        single.subscribe(observer);
    }
}
