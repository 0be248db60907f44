package com.welsavex.base;

import android.view.View;
import android.widget.TextView;

/** Small view helpers of the code-built panels. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Makes a custom control tappable and lets it save its state. */
    public static void setup(View view) {
        // Saving state also needs a view id; without one nothing is saved.
        view.setClickable(true);
        view.setSaveEnabled(true);
    }

    /** Gives a label its id and text and returns constraint params of the given size for it. */
    public static ConstraintParams setupLabel(TextView label, int id, int textRes, int width, int height) {
        label.setId(id);
        label.setText(textRes);
        return new ConstraintParams(width, height);
    }

    /** Prepares a view built in code for custom drawing (its onDraw runs even for a layout). */
    public static void initView(View view) {
        // ViewGroups skip onDraw by default, so a container's custom drawing would never show
        // without this.
        view.setWillNotDraw(false);
    }
}
