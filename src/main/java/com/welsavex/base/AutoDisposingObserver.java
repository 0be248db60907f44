package com.welsavex.base;

import autodispose2.ScopeProvider;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** AutoDispose's observer: forwards to the delegate until the scope ends. */
public final class AutoDisposingObserver implements Observer<Object> {
    public final ScopeProvider scope;
    public final Observer<Object> delegate;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public AutoDisposingObserver(ScopeProvider scope, Observer observer) {
        this.scope = scope;
        this.delegate = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
        try {
            disposables.add(Completable.wrap(scope.requestScope()).subscribe(disposables::dispose, e -> disposables.dispose()));
        } catch (Exception e) {
            // No scope can be had (for example the lifecycle has ended), so nothing is delivered.
            disposables.dispose();
        }
        delegate.onSubscribe(disposables);
    }

    @Override
    public void onNext(Object value) {
        if (!disposables.isDisposed()) {
            delegate.onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!disposables.isDisposed()) {
            disposables.dispose();
            delegate.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
            delegate.onComplete();
        }
    }
}
