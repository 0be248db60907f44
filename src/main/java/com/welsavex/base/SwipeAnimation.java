package com.welsavex.base;

import android.animation.ValueAnimator;

/** A running move of a swiped row, out of the list or back to its place. */
public final class SwipeAnimation {
    public final ValueAnimator animator;
    public final ItemHolder viewHolder;

    public SwipeAnimation(ValueAnimator animator, ItemHolder viewHolder) {
        this.animator = animator;
        this.viewHolder = viewHolder;
    }
}
