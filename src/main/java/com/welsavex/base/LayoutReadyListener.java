package com.welsavex.base;

import android.view.View;
import android.view.ViewTreeObserver;

/** Runs a task once, at the first layout pass after which the view has a size, then unregisters itself. */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Runnable task;

    public LayoutReadyListener(View view, Runnable task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        // A layout pass that leaves a zero width or height is skipped, and the listener stays
        // registered.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // Unregistered before the task runs, so a layout the task triggers cannot run it a second
        // time.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        task.run();
    }
}
