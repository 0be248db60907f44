package com.welsavex.base;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Action;

/**
 * An operator on a single: kind 2 runs an action after it ends (success, error or dispose);
 * kind 0 binds it to a scope, so it is disposed silently when the scope ends.
 */
public final class SingleOperator extends RxSingle {

    public final int kind;
    public final CompletableSource scope;

    public SingleOperator(RxSingle source, Object other, int kind) {
        // doFinally is attached here, so for kind 2 the action runs once per subscription when
        // that subscription ends.
        super(kind == 2 ? source.single.doFinally((Action) other) : source.single);
        this.kind = kind;
        // other must be a CompletableSource for kind 0 and an Action for kind 2. Other kinds
        // ignore it.
        this.scope = kind == 0 ? (CompletableSource) other : null;
    }

    /** Subscribes the observer; with kind 0 only while the scope lasts. */
    public void subscribe(QrCodeObserver observer) {
        if (kind == 0) {
            // Once the scope completes, the subscription is disposed with no callback to the
            // observer.
            single.to(AutoDispose.<Object>autoDisposable(scope)).subscribe(observer);
        } else {
            // Outside kind 0, the observer must also be a SingleObserver, or this cast throws.
            single.subscribe((SingleObserver<Object>) observer);
        }
    }
}
