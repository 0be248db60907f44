package com.welsavex.base;

/** Told the new value of a {@link LabeledSlider} and whether the user moved it. */
public interface SliderListener {
    void onValueChanged(float value, boolean fromUser);
}
