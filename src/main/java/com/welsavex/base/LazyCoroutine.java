package com.welsavex.base;

import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;

/** A coroutine created in the lazy state: its block starts only when the job is started. */
public final class LazyCoroutine extends FlaggedBase {
    private final CoroutineBlock block;

    public LazyCoroutine(CoroutineContext parentContext, CoroutineBlock block) {
        super(parentContext, false);
        this.block = block;
    }

    @Override
    protected void onStart() {
        // Starts the block with this as both its receiver and its completion continuation.
        ContinuationKt.startCoroutine(block, this, this);
    }
}
