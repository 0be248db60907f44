package com.welsavex.base;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.Callable;

/**
 * An RxJava 3 Completable built from a piece of work (kinds 2 and 3: run an action, a Runnable or a
 * Callable) or from another Completable source (kind 4).
 */
public class ScheduledWorker extends Completable {
    /** Runs the payload when subscribed. */
    public static final int KIND_ACTION = 2;
    /** Runs the payload (a job) when subscribed. */
    public static final int KIND_JOB = 3;
    /** Hands on to the payload, another CompletableSource. */
    public static final int KIND_SOURCE = 4;

    public final int kind;
    public final Object payload;

    public ScheduledWorker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        if (kind == KIND_SOURCE) {
            ((CompletableSource) payload).subscribe(observer);
            return;
        }
        Disposable disposable = Disposable.empty();
        // onSubscribe comes first by the Rx contract; an observer that disposes at once skips the
        // work.
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            runPayload(payload);
        } catch (Throwable error) {
            // Fatal errors are rethrown, never delivered to the observer.
            Exceptions.throwIfFatal(error);
            // No signal after disposal, even if the work failed.
            if (!disposable.isDisposed()) {
                observer.onError(error);
            }
            return;
        }
        // Work that finished after disposal completes silently.
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }

    /** Runs an Action, Runnable or Callable. */
    static void runPayload(Object work) throws Throwable {
        // Action is tested before Runnable, so an object that is both runs as an Action.
        if (work instanceof Action) {
            ((Action) work).run();
        } else if (work instanceof Runnable) {
            ((Runnable) work).run();
        } else if (work instanceof Callable) {
            ((Callable<?>) work).call();
        } else {
            // Thrown inside the try in subscribeActual, so it reaches the observer through
            // onError.
            throw new IllegalArgumentException("Not a piece of work: " + work);
        }
    }

    /** Subscribes the observer to this Completable (the scope's completion reaches it). */
    public final void schedule(CompletableObserver observer) {
        subscribe(observer);
    }

    /** Same as {@link #subscribe(CompletableObserver)}. */
    public final void start(CompletableObserver observer) {
        subscribe(observer);
    }

    /** This work subscribed on the given scheduler. */
    public final ScheduledWorker runOn(Scheduler scheduler) {
        // Wrapped as kind 4 so the result keeps this class and its methods.
        return new ScheduledWorker(KIND_SOURCE, subscribeOn(scheduler));
    }

    /** This work with its result delivered on the given scheduler. */
    public final ScheduledWorker deliverOn(Scheduler scheduler) {
        return new ScheduledWorker(KIND_SOURCE, observeOn(scheduler));
    }
}
