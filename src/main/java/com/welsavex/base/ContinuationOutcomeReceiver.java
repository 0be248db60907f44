/*
 * Adapts an Android OutcomeReceiver to a ContinuationHandle. The handle is resumed once, with
 * either the result or a ResultFailure that wraps the error. The inherited AtomicBoolean records
 * whether an outcome has arrived.
 */
package com.welsavex.base;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver<Object, Throwable>
{
    public final ContinuationHandle continuation;

    public ContinuationOutcomeReceiver(ContinuationHandle continuation)
    {
        super(false);
        this.continuation = continuation;
    }

    public final void onError(Throwable error)
    {
        // compareAndSet lets only the first of onError or onResult through; any later outcome,
        // from either method or from another thread, is dropped.
        if (compareAndSet(false, true))
        {
            ResultFailure failure = new ResultFailure(error);
            this.continuation.resumeWith(failure);
        }
    }

    public final void onResult(Object result)
    {
        if (compareAndSet(false, true))
        {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString()
    {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
