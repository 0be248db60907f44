/*
 * Continuation that resumes ImageLoader.loadSuspending, carrying the result it is handed.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before passing this object back into loadSuspending with the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return ImageLoader.loadSuspending(null, this);
    }
}
