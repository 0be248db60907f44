package com.welsavex.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Holds the gesture detector of a {@link SwipeHelper}. */
public final class GestureDetectorWrapper {
    public GestureDetector detector;

    public boolean onTouchEvent(MotionEvent event) {
        // False while no detector is set, which leaves the touch unconsumed.
        return detector != null && detector.onTouchEvent(event);
    }
}
