package com.welsavex.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gesture listener of a {@link SwipeHelper}; it stops reacting once the helper drops it. */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeHelper helper;
    public boolean active = true;

    public SwipeGestureListener(SwipeHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return active;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!active) {
            return false;
        }
        helper.lastFlingVelocityX = velocityX;
        return true;
    }
}
