/*
 * Passes the coroutine context and the read-only flag straight to BaseFlagged and adds nothing.
 */
package com.welsavex.base;

public class FlaggedBase extends BaseFlagged {
    public FlaggedBase(kotlin.coroutines.CoroutineContext entityFactory, boolean readOnly) {
        super(entityFactory, readOnly);
    }
}
