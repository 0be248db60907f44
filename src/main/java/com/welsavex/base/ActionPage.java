package com.welsavex.base;

/** A page with a single action button. */
public interface ActionPage {
    /**
     * Runs the page's one action.
     */
    void runAction();
}
