package com.welsavex.base;

/** Outcome of a focus check. */
public enum FocusResult {
    /**
     * Declaration order fixes ordinal(): ALLOW is 0, DENY is 1.
     */
    ALLOW,
    DENY
}
