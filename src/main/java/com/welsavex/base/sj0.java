package com.welsavex.base;

import autodispose2.ScopeProvider;

/** AutoDispose entry under its shrunk name: {@code b} is AutoDispose.autoDisposable(provider). */
public final class sj0 {
    private sj0() {
    }

    public static EK b(ScopeProvider provider) {
        return new EK(new Mb(provider));
    }
}
