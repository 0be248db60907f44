package com.welsavex.base;

import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Completable;

/**
 * An AutoDispose scope as a Completable: it completes when the scope of its provider ends
 * (the provider's scope is asked for at each subscription).
 */
public final class ScopeSource extends ScheduledWorker implements ScopeProvider {
    public final ScopeProvider provider;

    public ScopeSource(ScopeProvider provider) {
        super(KIND_SOURCE, provider);
        this.provider = provider;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        CompletableSource scope;
        // A provider that throws while asked for its scope reaches the observer as onError instead
        // of escaping subscribe.
        try {
            scope = provider.requestScope();
        } catch (Throwable error) {
            Completable.error(error).subscribe(observer);
            return;
        }
        scope.subscribe(observer);
    }

    @Override
    public CompletableSource requestScope() {
        // Returns itself, so a caller asking for the scope still defers to the wrapped provider
        // until subscription.
        return this;
    }
}
