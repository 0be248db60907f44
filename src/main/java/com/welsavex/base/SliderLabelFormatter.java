package com.welsavex.base;

import com.google.android.material.slider.LabelFormatter;

/** Formats a slider's value for its label (a Material LabelFormatter). */
public interface SliderLabelFormatter extends LabelFormatter {

    String formatValue(float value);

    /**
     * Material asks for getFormattedValue, which forwards here, so an implementer writes only
     * formatValue.
     */
    @Override
    default String getFormattedValue(float value) {
        return formatValue(value);
    }
}
