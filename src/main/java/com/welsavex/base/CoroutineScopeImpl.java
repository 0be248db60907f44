package com.welsavex.base;

/**
 * 代表协程范围的实现
 */
public final class CoroutineScopeImpl implements CoroutineScopeBase {
    /**
     * Context this scope holds. It is shown in toString.
     */
    public final CoroutineContextBase context;

    /**
     * Stores the given context as it is.
     */
    public CoroutineScopeImpl(CoroutineContextBase context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
