package com.welsavex.base;

import autodispose2.AutoDispose;
import autodispose2.SingleSubscribeProxy;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * RxJava Single operator under its shrunk name. Kind 2 maps with a Function, kind 1 runs a
 * Consumer on success (doOnSuccess), kind 0 binds the chain to an AutoDispose scope ({@link Mb}).
 */
public final class d5 extends qN {
    public final int kind;
    public SingleSubscribeProxy<Object> proxy;

    @SuppressWarnings("unchecked")
    public d5(qN source, Object operand, int kind) {
        super(source.single);
        this.kind = kind;
        if (kind == 2) {
            single = source.single.map((Function<Object, Object>) operand);
        } else if (kind == 1) {
            single = source.single.doOnSuccess((Consumer<Object>) operand);
        } else {
            proxy = source.single.to(AutoDispose.autoDisposable(((Mb) operand).provider));
        }
    }

    @Override
    public void x(SingleObserver observer) {
        if (proxy != null) {
            proxy.subscribe(observer);
        } else {
            super.x(observer);
        }
    }
}
