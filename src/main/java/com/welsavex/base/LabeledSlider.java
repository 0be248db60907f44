package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.Slider;

/**
 * Material slider of the editor panels. It takes the app's label formatters and value listeners,
 * and clamps values into its range, so a stored setting outside the range cannot break drawing.
 */
public class LabeledSlider extends Slider {

    public LabeledSlider(Context context) {
        super(context);
    }

    public LabeledSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setValue(float value) {
        float from = getValueFrom();
        float to = getValueTo();
        // Slider throws while drawing when the value is outside its range or off its step;
        // clamping first avoids that.
        float clamped = Math.max(from, Math.min(to, value));
        float step = getStepSize();
        if (step > 0) {
            // Snaps to the step grid counted from valueFrom: from 0, step 0.5 and value 1.3 give
            // 1.5.
            clamped = from + Math.round((clamped - from) / step) * step;
            // Rounding up can pass valueTo when the range is not a whole number of steps.
            clamped = Math.min(to, clamped);
        }
        super.setValue(clamped);
    }

    @Override
    public void setValueFrom(float valueFrom) {
        super.setValueFrom(valueFrom);
        // Raising the lower bound pulls the current value along, so it stays in range.
        if (getValue() < valueFrom) {
            super.setValue(valueFrom);
        }
    }

    @Override
    public void setValueTo(float valueTo) {
        super.setValueTo(valueTo);
        // Lowering the upper bound pulls the current value down for the same reason.
        if (getValue() > valueTo) {
            super.setValue(valueTo);
        }
    }

    /** Tells the listener each new value and whether the user moved the slider. */
    public void addListener(OnScaleChangeListener listener) {
        addOnChangeListener((slider, value, fromUser) -> listener.onScale(value, fromUser));
    }

    /** Tells the listener each new value and whether the user moved the slider. */
    public void addListener(ValueChangeListener listener) {
        addOnChangeListener((slider, value, fromUser) -> listener.onValueChanged(value, fromUser));
    }

    /** Adds a plain Material change listener. */
    public void addListener(Slider.OnChangeListener listener) {
        addOnChangeListener(listener);
    }
}
