/*
 * A two-step suspend state machine whose getContext always reports the empty context, not the
 * completion's: label 0 passes this continuation to the mapper and returns its answer, label 1
 * returns the resumed value, and later resumes throw.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Starts a receiver-less block in an empty context: the mapper is applied to this continuation. */
public final class MapperContinuation extends CoroutineWrapper {
    public final ValueMapper mapper;
    public int label;

    public MapperContinuation(ValueMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            // label advances before the mapper runs, so a resume after a suspension takes the
            // second branch instead of calling the mapper again.
            label = 1;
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

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
