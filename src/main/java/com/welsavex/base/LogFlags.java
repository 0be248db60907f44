/*
 * Declares a boolean flag for verbose logging that is off by default.
 */
package com.welsavex.base;

public abstract class LogFlags {
    public static final Flag VERBOSE_ENABLED = Flag.ofBoolean("gads:log:verbose_enabled", false);
}
