package com.welsavex.base;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** A standalone coroutine (kotlinx StandaloneCoroutine): uncaught failures go to the context's exception handler. */
public class BaseFlagged extends AbstractCoroutine<Object> {
    public BaseFlagged(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
