/*
 * Pairs a continuation with the interceptor's wrapped form of it. Resumes go through that wrapper,
 * while the context is read from the unwrapped continuation.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** A continuation resumed through the context's interceptor (for example a dispatcher). */
public final class InterceptedContinuation implements Continuation<Object> {
    public final ContinuationInterceptor interceptor;
    public final Continuation continuation;
    private final Continuation delegate;

    public InterceptedContinuation(ContinuationInterceptor interceptor, Continuation continuation) {
        this.interceptor = interceptor;
        this.continuation = continuation;
        // The interceptor is asked only once, here, so every resumeWith reuses this same wrapper.
        this.delegate = interceptor.interceptContinuation(continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
