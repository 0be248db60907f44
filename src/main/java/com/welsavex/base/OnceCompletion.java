/*
 * Completion handler that forwards a Throwable to a ValueMapper, using an atomic flag so that
 * concurrent or repeated completions reach the mapper only on the first.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCompletion extends CompletionHandler {
    /**
     * The updater must name a volatile int field of this class; renaming _invoked makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCompletion.class, "_invoked");
    private volatile int _invoked;
    public final ValueMapper handler;

    public OnceCompletion(ValueMapper valueMapper) {
        this.handler = valueMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable argument fails the cast with ClassCastException.
        handleException((Throwable) obj);
        return Unit.INSTANCE;
    }

    // The handler runs at most once.
    @Override
    public final void handleException(Throwable th) {
        // Only the caller that moves the flag from 0 to 1 runs the handler.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.apply(th);
        }
    }
}
