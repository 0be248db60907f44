package com.welsavex.base;

public abstract class DefaultConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the shared instance forces its class to initialise.
        CallbackAdapter2 instance = Defaults.DEFAULT_CONFIG;
    }
}
