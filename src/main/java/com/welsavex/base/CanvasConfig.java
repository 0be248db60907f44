package com.welsavex.base;

/**
 * Canvas settings of the legacy editor: the photo's share of the canvas in percent (the rest is the
 * white border), the preview blur radius and the canvas ratio (value 0 or null = the photo's own
 * ratio; 1:1 at first, as the canvas panel's default).
 */
public class CanvasConfig {
    public int percent = 90;
    public int blurRadius;
    /**
     * A ratio of 1f gives a square canvas at first.
     */
    public CanvasRatio ratio = new CanvasRatio(1f);

    /** Sets the percent, kept between 1 and 100. */
    public void setPercent(int percent) {
        // Example: 0 becomes 1 and 150 becomes 100. Assigning the field directly bypasses this
        // clamp.
        this.percent = Math.max(1, Math.min(100, percent));
    }
}
