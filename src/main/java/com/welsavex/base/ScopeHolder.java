package com.welsavex.base;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.MaybeSubscribeProxy;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.ParallelFlowableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

/**
 * AutoDispose converter for a scope (what AutoDispose.autoDisposable(provider) returns): the scope
 * Completable is kept as {@link #scope} and under the other names callers read.
 */
public class ScopeHolder implements AutoDisposeConverter<Object> {
    /** The scope: a Completable that completes when the scope ends. */
    public final ScopeSource scope;
    /** Same as {@link #scope}. */
    public final ScopeSource source;
    /** Same as {@link #scope}. */
    public final ScopeSource provider;
    /** Same as {@link #scope}. */
    public final ScopeSource payload;

    /**
     * Every apply below hands the upstream to this converter unchanged; the class adds only the
     * scope fields.
     */
    private final AutoDisposeConverter<Object> converter;

    public ScopeHolder(ScopeProvider scopeProvider) {
        this.scope = new ScopeSource(scopeProvider);
        // source, provider and payload are the same ScopeSource instance as scope, never copies.
        this.source = scope;
        this.provider = scope;
        this.payload = scope;
        // ScopeSource is both a Completable and a ScopeProvider, so the cast picks the
        // CompletableSource overload. The scope is then this instance, and the provider's
        // requestScope runs at each subscription rather than once here.
        this.converter = AutoDispose.autoDisposable((io.reactivex.rxjava3.core.CompletableSource) scope);
    }

    @Override
    public ParallelFlowableSubscribeProxy<Object> apply(ParallelFlowable<Object> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public CompletableSubscribeProxy apply(Completable upstream) {
        return converter.apply(upstream);
    }

    @Override
    public FlowableSubscribeProxy<Object> apply(Flowable<Object> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public MaybeSubscribeProxy<Object> apply(Maybe<Object> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public ObservableSubscribeProxy<Object> apply(Observable<Object> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public SingleSubscribeProxy<Object> apply(Single<Object> upstream) {
        return converter.apply(upstream);
    }
}
