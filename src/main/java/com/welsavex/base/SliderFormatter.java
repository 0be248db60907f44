package com.welsavex.base;

/**
 * Slider labels of the default-preference screens: kind 0 shows a corner radius fraction as a
 * percent (0.25 gives "25%"); kind 2 shows a scaling value as the remaining size (20 gives "80%").
 */
public final class SliderFormatter implements SliderLabelFormatter {
    public final Object activity;
    public final int kind;

    public SliderFormatter(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final String formatValue(float value) {
        // Kind 2 labels come from ScalingFormatter.
        if (kind == 2) {
            return ScalingFormatter.formatPercent(value);
        }
        // Kind 0 and every other kind are shown as fraction times 100, so 0.25 gives 25.
        return MiscUtils.formatPercent(value * 100.0F);
    }
}
