package com.welsavex.base;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * AutoDispose-style single observer: hands the value (or the error) to its consumer unless the
 * scope has ended first, in which case the upstream is disposed and nothing is delivered.
 */
public final class ConsumerSubscriber implements SingleObserver<Object>, Disposable {

    public final CompletableSource scope;
    public final ThrowableConsumer consumer;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final AtomicReference<Disposable> scopeDisposable = new AtomicReference<>();

    public ConsumerSubscriber(CompletableSource scope, ThrowableConsumer consumer) {
        this.scope = scope;
        this.consumer = consumer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!DisposableHelper.setOnce(upstream, d)) {
            return;
        }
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
    }

    @Override
    public void onSuccess(Object value) {
        if (!isDisposed()) {
            DisposableHelper.dispose(scopeDisposable);
            upstream.lazySet(DisposableHelper.DISPOSED);
            consumer.accept(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            DisposableHelper.dispose(scopeDisposable);
            upstream.lazySet(DisposableHelper.DISPOSED);
            consumer.accept(e);
        }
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
