package com.welsavex.base;

import androidx.annotation.NonNull;

import com.google.android.material.slider.LabelFormatter;
import com.welsavex.blank.activity.HomeActivity;

/** Label of the blur-radius slider (kind 1): the radius as a percentage of its maximum 25. */
public final class BlurSourceCallback implements LabelFormatter {
    public final HomeActivity activity;
    public final int kind;

    public BlurSourceCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        // Example: a value of 10 shows 40%, and 25 shows 100%.
        return UiUtils.formatPercent(value / 25f * 100f);
    }
}
