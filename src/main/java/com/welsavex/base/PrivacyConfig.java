package com.welsavex.base;

/** Whether the privacy policy must be accepted (shown instead of the about/Pro dialog). */
public final class PrivacyConfig {
    public static final PrivacyConfig INSTANCE = new PrivacyConfig();
    /**
     * Plain field, not volatile; starts false until a caller sets it.
     */
    public boolean required;

    private PrivacyConfig() {
    }
}
