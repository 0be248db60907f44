package com.welsavex.base;

/** Global switch for showing ads in the editor. */
public final class AdSettings {
    /**
     * A mutable static that is on by default; any code may turn ads off.
     */
    public static boolean enabled = true;

    private AdSettings() {
    }
}
