package com.welsavex.base;

import autodispose2.ScopeProvider;

/** AutoDispose scope holder under its shrunk name: the ScopeProvider that ends a subscription. */
public final class Mb {
    public final ScopeProvider provider;

    public Mb(ScopeProvider provider) {
        this.provider = provider;
    }
}
