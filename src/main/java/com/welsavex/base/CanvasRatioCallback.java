package com.welsavex.base;

/** Host of the custom canvas ratio dialog: receives a valid custom ratio as height / width. */
public interface CanvasRatioCallback {
    /**
     * The ratio arrives as height / width, the inverse of CanvasRatio.getValue().
     */
    void onCustomRatio(float ratio);
}
