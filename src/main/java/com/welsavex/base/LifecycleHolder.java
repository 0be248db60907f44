package com.welsavex.base;

import autodispose2.ScopeProvider;

/**
 * The {@link ScopeHolder} that {@code DimenUtils.autoDisposable(...)} gives; it is also a ScopeHolder.
 */
public final class LifecycleHolder extends ScopeHolder {
    /**
     * Adds nothing: the scope provider goes straight to ScopeHolder.
     */
    public LifecycleHolder(ScopeProvider scopeProvider) {
        super(scopeProvider);
    }
}
