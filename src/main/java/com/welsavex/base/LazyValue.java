package com.welsavex.base;

import java.util.function.Supplier;

/** A value made by its factory on first use and then kept. */
public final class LazyValue {
    private final Supplier<Object> factory;
    private Object value;
    private boolean made;

    public LazyValue(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object getValue() {
        // The made flag, not a null check, marks completion, so a null result is kept and the
        // factory runs once.
        if (!made) {
            value = factory.get();
            made = true;
        }
        return value;
    }
}
