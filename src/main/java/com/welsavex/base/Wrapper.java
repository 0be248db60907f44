/*
 * The upstream's onSubscribe stores its Disposable once, then subscribes to the scope; the scope's
 * completion or error disposes that upstream. The first terminal event that finds the upstream not
 * yet disposed goes through finish, which drops the scope subscription and marks the upstream
 * disposed, so at most one event reaches the consumer. isDisposed and dispose read and write the
 * same two references, and a PauseConsumer gets this object as its handle.
 */
package com.welsavex.base;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * AutoDispose-style observer of a Single, Maybe or Completable: delivers to its consumer unless the
 * scope has ended first; when the scope ends the upstream is disposed and nothing is delivered.
 * A {@link ThrowableConsumer} takes a Single's value or error; a {@link PauseConsumer} a Maybe's
 * subscription, value or error; an {@link Action} runs when a Completable completes (its errors go
 * to RxJavaPlugins).
 */
public final class Wrapper implements SingleObserver<Object>, MaybeObserver<Object>, CompletableObserver, Disposable {

    public final CompletableSource scope;
    public final Object consumer;
    /**
     * Holds DisposableHelper.DISPOSED once the observer finished or was disposed; isDisposed reads
     * only this.
     */
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final AtomicReference<Disposable> scopeDisposable = new AtomicReference<>();

    public Wrapper(CompletableSource scope, PauseConsumer consumer) {
        this.scope = scope;
        this.consumer = consumer;
    }

    public Wrapper(CompletableSource scope, ThrowableConsumer consumer) {
        this.scope = scope;
        this.consumer = consumer;
    }

    public Wrapper(CompletableSource scope, Action action) {
        this.scope = scope;
        this.consumer = action;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce refuses a second subscription and disposes the new Disposable, so the scope is
        // subscribed only once.
        if (!DisposableHelper.setOnce(upstream, d)) {
            return;
        }
        // The upstream is stored before the scope is subscribed, so a scope that ends during
        // subscribe can still dispose it.
        scope.subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable s) {
                DisposableHelper.setOnce(scopeDisposable, s);
            }

            @Override
            public void onComplete() {
                DisposableHelper.dispose(upstream);
            }

            @Override
            public void onError(Throwable e) {
                DisposableHelper.dispose(upstream);
            }
        });
        // Only a Maybe-style consumer receives the handle; other consumers cannot cancel.
        if (consumer instanceof PauseConsumer) {
            ((PauseConsumer) consumer).onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (!finish()) {
            return;
        }
        // A Single's value goes to a ThrowableConsumer, otherwise to a PauseConsumer's onSuccess.
        if (consumer instanceof ThrowableConsumer) {
            ((ThrowableConsumer) consumer).accept(value);
        } else {
            ((PauseConsumer) consumer).onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!finish()) {
            return;
        }
        if (consumer instanceof ThrowableConsumer) {
            ((ThrowableConsumer) consumer).accept(e);
        } else if (consumer instanceof PauseConsumer) {
            ((PauseConsumer) consumer).onError(e);
        } else {
            // An Action consumer has no error path, so the error is reported globally.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        // The event is still marked finished when the consumer is not an Action; it just delivers
        // nothing.
        if (!finish() || !(consumer instanceof Action)) {
            return;
        }
        try {
            ((Action) consumer).run();
        } catch (Throwable e) {
            RxJavaPlugins.onError(e);
        }
    }

    private boolean finish() {
        if (isDisposed()) {
            return false;
        }
        // The upstream has already terminated, so it is only marked disposed, while the scope
        // subscription is disposed so a later scope end does nothing.
        DisposableHelper.dispose(scopeDisposable);
        upstream.lazySet(DisposableHelper.DISPOSED);
        return true;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(scopeDisposable);
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
