package com.welsavex.base;

import java.util.function.Supplier;

/** Factory of lazily made values; kind 0 makes the throttle of the EXIF warning. */
public final class ValueFactory implements Supplier<Object> {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Every call makes a new throttle, whatever the kind.
        return new ShowThrottle();
    }
}
