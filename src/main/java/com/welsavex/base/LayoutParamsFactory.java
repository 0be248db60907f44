package com.welsavex.base;

import android.widget.TextView;

/** Builds the layout params of the code-built panels (and other small helpers R8 merged here). */
public final class LayoutParamsFactory {
    private LayoutParamsFactory() {
    }

    /** Gives a label its id and text and returns constraint params of the given size for it. */
    public static ConstraintParams create(TextView label, int id, int textRes, int width, int height) {
        label.setId(id);
        label.setText(textRes);
        // The params are returned, not set on the label, so the caller adds the label with them.
        return new ConstraintParams(width, height);
    }

    /** Same as {@link #create}. */
    public static ConstraintParams createLabelParams(TextView label, int id, int textRes, int width, int height) {
        // Behaves exactly like create, for callers that use this name.
        return create(label, id, textRes, width, height);
    }
}
