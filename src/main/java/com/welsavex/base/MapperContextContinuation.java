/*
 * A two-step suspend state machine run in the completion's context: label 0 passes this
 * continuation to the mapper and returns its answer, label 1 returns the resumed value, and any
 * later resume throws.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Starts a receiver-less block in the completion's context: the mapper is applied to this continuation. */
public final class MapperContextContinuation extends ContinuationImpl {
    public final ValueMapper mapper;
    public int label;

    public MapperContextContinuation(Continuation completion, CoroutineContext context, ValueMapper mapper) {
        super(completion, context);
        this.mapper = mapper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            // throwOnFailure rethrows an exception carried in the resume result before the mapper
            // runs.
            kotlin.ResultKt.throwOnFailure(result);
            return mapper.castValue(this);
        }
        if (label == 1) {
            label = 2;
            kotlin.ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }
}
