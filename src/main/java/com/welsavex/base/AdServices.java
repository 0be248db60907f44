package com.welsavex.base;

/** Ad configuration loaded at start (ad unit overrides); null until it has loaded. */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    /**
     * A plain field; null means not loaded yet, so check before use.
     */
    public Object config;

    private AdServices() {
    }
}
