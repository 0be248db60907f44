package com.welsavex.base;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * AutoDispose-style Completable observer: runs its action on completion unless the scope ended
 * first, in which case the upstream is disposed and nothing runs.
 */
public final class ScopedObserver implements CompletableObserver, Disposable {

    public final CompletableSource scope;
    public final Action action;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final AtomicReference<Disposable> scopeDisposable = new AtomicReference<>();

    public ScopedObserver(CompletableSource scope, Action action) {
        this.scope = scope;
        this.action = action;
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
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        DisposableHelper.dispose(scopeDisposable);
        upstream.lazySet(DisposableHelper.DISPOSED);
        try {
            action.run();
        } catch (Throwable e) {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            DisposableHelper.dispose(scopeDisposable);
            upstream.lazySet(DisposableHelper.DISPOSED);
            RxJavaPlugins.onError(e);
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
