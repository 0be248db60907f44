package com.welsavex.base;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * AutoDispose-style Maybe observer: passes a value to its consumer unless the scope has ended
 * first; when the scope ends the upstream is disposed.
 */
public final class Wrapper implements MaybeObserver<Object>, Disposable {

    public final CompletableSource scope;
    public final PauseConsumer consumer;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final AtomicReference<Disposable> scopeDisposable = new AtomicReference<>();

    public Wrapper(CompletableSource scope, PauseConsumer consumer) {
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
        consumer.onSubscribe(this);
    }

    @Override
    public void onSuccess(Object value) {
        if (finish()) {
            consumer.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (finish()) {
            consumer.onError(e);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    private boolean finish() {
        if (isDisposed()) {
            return false;
        }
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
