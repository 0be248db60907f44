package com.welsavex.base;

/** Holder of the app's single {@link TtfSubsetter}. */
public final class SubsetHolder {
    public static final SubsetHolder INSTANCE = new SubsetHolder();
    public final Object subsetter = new TtfSubsetter();

    private SubsetHolder() {
    }
}
