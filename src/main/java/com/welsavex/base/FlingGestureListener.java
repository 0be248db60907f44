/*
 * Gesture listener that reacts only to flings. onFling turns the fling into a direction code and
 * compares it with the direction the SwipeHandler's settings currently expect; on a match it calls
 * onSwipe with the field t of swipeConfig and a derived value. Every other callback does nothing
 * and returns false.
 */
package com.welsavex.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzdjp;

public final class FlingGestureListener implements GestureDetector.OnGestureListener {
    public final SwipeHandler gestureHandler;
    public final zzdjp swipeConfig;

    public FlingGestureListener(SwipeHandler handler, zzdjp zzdjp) {
        this.gestureHandler = handler;
        this.swipeConfig = zzdjp;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final synchronized boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final synchronized boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int direction;
        int velocity;
        SwipeHandler handler = this.gestureHandler;
        // Without a handler the fling is ignored.
        if (handler == null) {
            return false;
        }
        // The axis with the larger absolute speed wins, and equal speeds fall to the vertical
        // branch.
        float abs = Math.abs(f);
        float abs2 = Math.abs(f2);
        // Direction codes: 1 and 2 horizontal, 8 and 4 vertical, -1 none
        if (abs > abs2) {
            if (f > 0.0f) {
                direction = 1;
                // This is distance travelled over fling speed, times 1000: a 300 px move at 1500
                // px/s gives 1000 * 0.2 = 200.
                velocity = (int) (1000.0f * ((motionEvent2.getX() - motionEvent.getX()) / f));
            } else if (f < 0.0f) {
                direction = 2;
                velocity = (int) (1000.0f * ((motionEvent2.getX() - motionEvent.getX()) / f));
            } else {
                direction = -1;
                velocity = 0;
            }
        } else if (f2 > 0.0f) {
            direction = 8;
            velocity = (int) (1000.0f * ((motionEvent2.getY() - motionEvent.getY()) / f2));
        } else if (f2 < 0.0f) {
            direction = 4;
            velocity = (int) (1000.0f * ((motionEvent2.getY() - motionEvent.getY()) / f2));
        } else {
            direction = -1;
            velocity = 0;
        }
        int expectedDirection;
        // The expected direction is read while holding the handler's lock.
        synchronized(handler) {
            expectedDirection = handler.settings.getDirection();
        }
        if (direction != expectedDirection) {
            return false;
        }
        handler.onSwipe(this.swipeConfig.t, velocity);
        // The event is reported as unconsumed even after onSwipe runs.
        return false;
    }
}
