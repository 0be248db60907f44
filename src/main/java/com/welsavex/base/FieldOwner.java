package com.welsavex.base;

/** Holder of the atomically updated value and waiter list of a future. */
public class FieldOwner {
    public volatile Object value;
    public volatile WaiterNode waiters;
}
