/*
 * A small state machine over label runs the block once: the first resume invokes it with the
 * receiver and this continuation, the second resume passes the block's suspended result through,
 * and any later resume throws.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Starts a block with a receiver in an empty context (Kotlin's restricted continuation). */
public final class TransformContinuation extends CoroutineWrapper {
    public final CoroutineBlock block;
    public final Object receiver;
    public int label;

    public TransformContinuation(CoroutineBlock block, Object receiver, Continuation completion) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            // A failure delivered at start is rethrown before the block runs.
            kotlin.ResultKt.throwOnFailure(result);
            return block.invoke(receiver, this);
        }
        if (label == 1) {
            label = 2;
            // On resume after suspension, a failed Result is rethrown instead of returned.
            kotlin.ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
