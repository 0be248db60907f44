/*
 * Serves as the operation for a fold over coroutine context elements. Kind 1 ORs a Boolean
 * accumulator. Any other kind adds each element to an accumulated context, and a copyable element
 * is first copied for the child.
 */
package com.welsavex.base;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/** Folds over a coroutine context: ANY_MATCH tells whether it holds copyable elements; kind 2 copies them for a child. */
public final class ContextFoldOperation implements Function2<Object, Object, Object> {
    public static final ContextFoldOperation ANY_MATCH = new ContextFoldOperation(1, 2);

    public final int kind;
    public final int arity;

    public ContextFoldOperation(int kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        if (kind == 1) {
            // The accumulator must be a Boolean, or the cast throws. Once it is true it stays
            // true, so the fold reports whether any element is copyable.
            return (Boolean) acc || element instanceof CopyableThreadContextElement;
        }
        // Every kind other than 1 reaches this line, and here the accumulator must be a
        // CoroutineContext.
        CoroutineContext context = (CoroutineContext) acc;
        if (element instanceof CopyableThreadContextElement) {
            // The child gets its own copy of the element instead of sharing the parent's.
            return context.plus(((CopyableThreadContextElement) element).copyForChild());
        }
        return context.plus((CoroutineContext.Element) element);
    }
}
