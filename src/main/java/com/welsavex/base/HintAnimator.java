package com.welsavex.base;

import android.animation.ObjectAnimator;
import android.view.View;

/** A short sideways shake that points the user at a view. */
public final class HintAnimator {
    private HintAnimator() {
    }

    public static ObjectAnimator create(View view) {
        // The shake is 8 dp each way: at density 2 the view moves 16 px to each side twice over
        // 500 ms, then ends back at 0. The caller starts the animator.
        float d = view.getResources().getDisplayMetrics().density * 8f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, d, -d, d, -d, 0f);
        animator.setDuration(500L);
        return animator;
    }
}
