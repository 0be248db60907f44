package com.welsavex.base;

/** Decides whether a colour may take part in palette detection. */
public interface ColorTarget {
    /**
     * rgb is an opaque colour and hsl its ColorUtils HSL form. Return false to drop it.
     */
    boolean isAllowed(int rgb, float[] hsl);
}
