/*
 * Defines one setting keyed gads:rendering:timeout_ms, with a default of 60000.
 */
package com.welsavex.base;

public abstract class RenderingConfig {
    public static final c40 TIMEOUT_MS = c40.m("gads:rendering:timeout_ms", 60000L);
}
