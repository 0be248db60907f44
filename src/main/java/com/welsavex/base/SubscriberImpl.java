package com.welsavex.base;

import java.util.concurrent.atomic.AtomicBoolean;

import autodispose2.ScopeProvider;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A SingleObserver bound to a scope (AutoDispose): when the scope ends first, the upstream is
 * disposed and nothing is delivered; otherwise the value or error goes to the {@link ReloadHandler}.
 */
public final class SubscriberImpl implements SingleObserver<Object>, Disposable {
    public final ScopeProvider provider;
    public final ReloadHandler handler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AtomicBoolean done = new AtomicBoolean();

    public SubscriberImpl(ScopeProvider provider, ReloadHandler handler) {
        this.provider = provider;
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
        try {
            disposables.add(Completable.wrap(provider.requestScope()).subscribe(this::dispose, error -> dispose()));
        } catch (Throwable t) {
            dispose();
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (done.compareAndSet(false, true)) {
            disposables.dispose();
            try {
                handler.accept(value);
            } catch (Throwable t) {
                handler.onError(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done.compareAndSet(false, true)) {
            disposables.dispose();
            handler.onError(e);
        }
    }

    @Override
    public void dispose() {
        done.set(true);
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return done.get();
    }
}
