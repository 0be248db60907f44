package com.welsavex.base;

/** A process-wide registry created on first use. */
public final class SharedRegistry {
    /**
     * This is volatile, so an instance set on one thread is seen by the others.
     */
    public static volatile SharedRegistry instance;

    public final int kind;

    public SharedRegistry(int kind) {
        this.kind = kind;
    }
}
