package com.welsavex.base;

import java.util.function.Supplier;

/** A provider that builds its value on the first get() and hands back the same value after that. */
public final class LazyProvider<T> {

    private final Supplier<T> factory;
    private volatile T value;

    public LazyProvider(Supplier<T> factory) {
        this.factory = factory;
    }

    public T get() {
        // The volatile field is read once into a local, so once the value is built a get costs a
        // single volatile read.
        T result = value;
        if (result == null) {
            synchronized (this) {
                // Checked again under the lock, because another thread may have built the value
                // meanwhile. A null from the factory is not kept.
                result = value;
                if (result == null) {
                    result = factory.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
