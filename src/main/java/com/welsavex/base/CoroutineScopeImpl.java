/*
 * A minimal CoroutineScope that returns the context given to its constructor; toString wraps that
 * context as CoroutineScope(coroutineContext=...).
 */
package com.welsavex.base;

/**
 * 代表协程范围的实现
 */
public final class CoroutineScopeImpl implements kotlinx.coroutines.CoroutineScope {
    public final kotlin.coroutines.CoroutineContext context;

    public CoroutineScopeImpl(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ")";
    }
}
