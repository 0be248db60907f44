/*
 * Immutable holder for a single boolean that is fixed at construction.
 */
package com.welsavex.base;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
