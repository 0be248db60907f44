package com.welsavex.base;

/** Java system properties read by the device checks. */
public enum SystemProperties {
    OS_ARCH("os.arch");

    public final String key;

    SystemProperties(String key) {
        this.key = key;
    }

    /** The property's value, or null when it is not set. */
    public String getValue() {
        // Read on each call. It returns null when the property is unset, so callers must check.
        return System.getProperty(key);
    }
}
