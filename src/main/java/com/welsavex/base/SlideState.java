package com.welsavex.base;

/** The ancestors' summed translation last applied, and the config it applies under. */
public class SlideState {
    public SlideConfig config;
    /**
     * This is the summed vertical translation. SlideController applies its negative to the view.
     */
    public float offset;
}
