package com.welsavex.base;

/** Whether a view follows the translation of its ancestors. */
public class SlideConfig {
    /**
     * This is mutable, so following can be switched on or off later.
     */
    public boolean enabled;

    public SlideConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
