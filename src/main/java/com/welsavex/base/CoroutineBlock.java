package com.welsavex.base;

/** The block a coroutine runs, called with its receiver and completion. */
public interface CoroutineBlock extends SuspendBlock {
}
