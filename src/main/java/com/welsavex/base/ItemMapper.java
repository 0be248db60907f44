package com.welsavex.base;

import io.reactivex.rxjava3.functions.Function;

/** An RxJava mapping function over untyped values. */
public interface ItemMapper extends Function<Object, Object> {
    /**
     * Redeclared without throws, so implementations cannot throw checked exceptions.
     */
    @Override
    Object apply(Object t);
}
