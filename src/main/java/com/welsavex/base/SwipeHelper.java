package com.welsavex.base;

import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe-to-remove for a list: the touch listener drags a row sideways; a row dragged past half its
 * width, or flung faster than the escape velocity, slides out and goes to the callback, any other
 * row slides back. The caller attaches it to a list as an item decoration, an item touch listener
 * and a child attach listener, and fills in the thresholds.
 */
public final class SwipeHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public final SwipeCallback callback;
    public final SwipeTouchListener itemTouchListener;
    public final ArrayList<SwipeAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView recyclerView;
    public View trackedView;
    public VelocityTracker velocityTracker;
    public SwipeGestureListener gestureListener;
    public GestureDetectorWrapper gestureDetector;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int touchSlop;
    public float lastFlingVelocityX;

    public SwipeHelper(SwipeCallback callback) {
        this.callback = callback;
        this.itemTouchListener = new SwipeTouchListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (view == trackedView) {
            itemTouchListener.reset();
        }
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            SwipeAnimation animation = recoverAnimations.get(i);
            if (animation.viewHolder.itemView == view) {
                animation.animator.cancel();
                SwipeCallback.clearView(animation.viewHolder);
                // Cancelling ends the animation, whose end callback may already have removed it.
                recoverAnimations.remove(animation);
            }
        }
    }
}
