/*
 * Runs a chain of state-machine steps in a loop instead of by recursion. resumeWith calls
 * invokeSuspend on the current step, then passes the outcome to that step's completion, looping
 * while the completion is another CoroutineWrapper. The first completion that is not one receives
 * the outcome through resumeWith.
 */
package com.welsavex.base;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.io.Serializable;

/** Base of the state-machine continuations (Kotlin BaseContinuationImpl): resumes invokeSuspend and hands the outcome to the completion. */
public abstract class CoroutineWrapper implements Continuation<Object>, Serializable {
    public final Continuation completion;

    protected CoroutineWrapper(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Object receiver, Continuation completion) {
        // The base version always throws, so only subclasses that build fresh steps can be created
        // this way.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final void resumeWith(Object result) {
        CoroutineWrapper current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // A suspended step ends the loop; resumption will come later through resumeWith.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                // A thrown exception becomes a failure result, so it travels to the completion
                // instead of to the caller.
                outcome = ResultKt.createFailure(e);
            }
            if (next instanceof CoroutineWrapper) {
                current = (CoroutineWrapper) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
