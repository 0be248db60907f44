/*
 * Pins one coroutine context to a step in the CoroutineWrapper chain. The context is chosen once,
 * at construction, and getContext returns it unchanged.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A continuation that carries its own context and caches its intercepted form. */
public abstract class ContinuationImpl extends CoroutineWrapper {
    public final CoroutineContext context;
    public Continuation intercepted;

    protected ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    protected ContinuationImpl(Continuation completion) {
        // A null completion gets EmptyCoroutineContext instead of throwing. Otherwise the step
        // inherits its completion's context.
        this(completion, completion != null ? completion.getContext() : kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
