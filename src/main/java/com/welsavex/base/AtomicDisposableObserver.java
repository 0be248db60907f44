/*
 * Wraps a downstream observer so that it gets at most one subscription and at most one terminal
 * signal. onNext installs a DisposeTask into upstreamDisposable, hands this wrapper downstream,
 * schedules the task on the worker, and only then stores the incoming disposable. onError and
 * onComplete mark downstreamDisposable as DISPOSED before disposing upstream and signalling, so
 * later terminal calls see isDisposed and are dropped.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver implements ResultObserver, Disposable {
    public final ScheduledWorker scheduler;
    public final ResultObserver downstream;
    public final AtomicReference downstreamDisposable = new AtomicReference();
    public final AtomicReference upstreamDisposable = new AtomicReference();

    public AtomicDisposableObserver(final ScheduledWorker scheduler, final ResultObserver downstream) {
        this.scheduler = scheduler;
        this.downstream = downstream;
    }

    public final boolean isDisposed() {
        return this.downstreamDisposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onNext(final Disposable disposable) {
        final DisposeTask disposeTask = new DisposeTask(this, 0);
        // The rest runs only when setOnce reports that the task was installed, so a repeated
        // onNext does nothing.
        if (AtomicReferenceUtils.setOnce(this.upstreamDisposable, disposeTask, AtomicDisposableObserver.class)) {
            this.downstream.onNext(this);
            this.scheduler.schedule(disposeTask);
            AtomicReferenceUtils.setOnce(this.downstreamDisposable, disposable, AtomicDisposableObserver.class);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        if (!this.isDisposed()) {
            // Set before notifying downstream, so a terminal call made from within the callback is
            // ignored.
            this.downstreamDisposable.lazySet(DisposableHelper.DISPOSED);
            DisposableHelper.dispose(this.upstreamDisposable);
            this.downstream.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.isDisposed()) {
            this.downstreamDisposable.lazySet(DisposableHelper.DISPOSED);
            DisposableHelper.dispose(this.upstreamDisposable);
            this.downstream.onComplete();
        }
    }

    @Override
    public final void dispose() {
        // Disposes both references, whatever stage the wrapper has reached.
        DisposableHelper.dispose(this.upstreamDisposable);
        DisposableHelper.dispose(this.downstreamDisposable);
    }
}
