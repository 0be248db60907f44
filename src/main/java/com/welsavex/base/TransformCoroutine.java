/*
 * Two-state coroutine body: it invokes a two-argument suspend block with the stored receiver and
 * itself as continuation, then returns the block's result when resumed.
 */
package com.welsavex.base;

import kotlin.coroutines.Continuation;

public final class TransformCoroutine extends CoroutineStep {
    public final SuspendBlock block;
    public int label;
    public final Object receiver;

    public TransformCoroutine(Continuation continuation, kotlin.coroutines.CoroutineContext context, SuspendBlock block, Object receiver) {
        super(continuation, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Label 0 starts the block and label 1 returns the resumed result. Any later call throws
        // IllegalStateException.
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed");
            }
            this.label = 2;
            TraceSection.throwOnFailure(obj);
            return obj;
        }
        this.label = 1;
        TraceSection.throwOnFailure(obj);
        // Checks that block is a two-argument function before invoking it.
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        return block.invoke(receiver, this);
    }
}
