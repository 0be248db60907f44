package com.welsavex.base;

/** Told the new value of a {@link LabeledSlider} and whether the user moved it. */
public interface OnScaleChangeListener {
    /**
     * fromUser is false for values set in code, so listeners can skip echoing them back.
     */
    void onScale(float value, boolean fromUser);
}
