package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Moves the photo when it is dragged on the canvas (kind 9: the editor screen). */
public final class GestureHandler implements GestureListener {
    public final int kind;
    public final HomeActivity activity;

    public GestureHandler(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onImageMoved(float centerX, float centerY) {
        // The centre from GestureCallbacks can pass an edge, so both values are clamped to 0..1
        // here.
        activity.setImagePosition(Math.max(0f, Math.min(1f, centerX)), Math.max(0f, Math.min(1f, centerY)));
    }
}
