/*
 * Node that pairs a Runnable with the Executor meant to run it and can be linked into a chain
 * through next; EMPTY holds null for both.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;

public final class RunnableExecutorPair
{
    public static final RunnableExecutorPair EMPTY;
    public final Runnable runnable;
    public final Executor executor;
    /**
     * This is the only mutable field, so a chain is built by setting next after construction.
     */
    public RunnableExecutorPair next;
    
    public RunnableExecutorPair(final Runnable runnable, final Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
    
    static {
        EMPTY = new RunnableExecutorPair(null, null);
    }
}
