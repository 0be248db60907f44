/*
 * Observes an owner's scope as a completable: completion disposes the owner, and an error goes to
 * the owner's onError. The scope's upstream sits in an atomic slot so dispose cancels it once,
 * with RxJava's DISPOSED marker showing it has ended.
 */
package com.welsavex.base;

import io.reactivex.rxjava3.core.CompletableObserver;

import java.util.concurrent.atomic.AtomicReference;

/** Watches the scope of an AtomicDisposableObserver: when the scope ends (completes or fails), the observer is disposed. */
public final class DisposeTask implements CompletableObserver, Disposable, io.reactivex.rxjava3.disposables.Disposable {
    public final AtomicDisposableObserver owner;
    public final int kind;
    private final AtomicReference<io.reactivex.rxjava3.disposables.Disposable> upstream = new AtomicReference<>();

    public DisposeTask(AtomicDisposableObserver owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        // Only the first subscription is kept; a second one, or one that arrives after dispose set
        // the marker, is disposed at once.
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        owner.dispose();
    }

    @Override
    public void onError(Throwable e) {
        owner.onError(e);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        // getAndSet means only the call that swaps out a real disposable disposes it; later calls
        // find the marker and do nothing.
        io.reactivex.rxjava3.disposables.Disposable d = upstream.getAndSet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED);
        if (d != null && d != io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED) {
            d.dispose();
        }
    }
}
