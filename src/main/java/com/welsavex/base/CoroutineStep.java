package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** One step of a coroutine state machine that runs in a given context. */
public abstract class CoroutineStep extends ContinuationImpl {
    /**
     * The context is passed in explicitly instead of being taken from the completion.
     */
    protected CoroutineStep(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
