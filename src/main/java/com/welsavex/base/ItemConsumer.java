package com.welsavex.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives one item; also an RxJava Consumer, so it can be given to subscribe.
 */
public interface ItemConsumer extends Consumer<Object> {
    /**
     * Redeclared without throws, so implementations cannot throw checked exceptions.
     */
    @Override
    void accept(Object item);
}
