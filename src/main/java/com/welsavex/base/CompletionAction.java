package com.welsavex.base;

/** Starts a piece of work once; its result is delivered to the callback the action holds. */
public interface CompletionAction {
    /**
     * Starts the work. The implementation decides what a repeated call does.
     */
    void subscribeOnce();
}
