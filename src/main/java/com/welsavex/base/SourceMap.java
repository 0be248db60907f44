/*
 * Defers to one of two RxJava 3 operators, chosen by kind at subscription. Each subscribe wraps
 * source anew, then either maps its value with other or routes it through AutoDispose scoped by
 * other.
 */
package com.welsavex.base;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * An RxJava 3 Single over another: kind 0 disposes the source when a scope ends (AutoDispose);
 * kind 2 maps the source's value with a Function (Single.map).
 */
public final class SourceMap extends Single<Object> {
    public static final int KIND_AUTO_DISPOSE = 0;
    public static final int KIND_MAP = 2;

    public final SingleSource<?> source;
    public final Object other;
    public final int kind;

    public SourceMap(SingleSource<?> source, Object other, int kind) {
        this.source = source;
        this.other = other;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        // Single.wrap gives the raw SingleSource the operators of Single.
        Single<Object> upstream = Single.wrap((SingleSource<Object>) source);
        if (kind == KIND_MAP) {
            upstream.map((Function) other).subscribe(observer);
        } else {
            upstream.to(AutoDispose.autoDisposable((CompletableSource) other)).subscribe(observer);
        }
    }
}
