package com.welsavex.base;

import android.os.Handler;

public final class ProcessLifecycle implements androidx.lifecycle.LifecycleOwner {

    public int startedCounter;

    public int resumedCounter;

    public boolean isFirstResume = true;

    public boolean isFirstStart = true;

    /** Whether ON_PAUSE / ON_STOP went out with no activity resumed / started (set by the delayed pause task). */
    public boolean pauseSent = true;

    public boolean stopSent = true;

    public Handler handler;

    public final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);

    public final TaskRunnable2 delayedPauseRunnable = new TaskRunnable2(23, this);

    public final GradientSource initializationRunnable = new GradientSource(13, this);

    /**
     * Despite its name, this counts resumes. Only the transition from zero resumed activities to
     * one does anything.
     */
    public final void activityStarted() {
        int i;
        // Post-increment: i holds the count before this call, so i == 0 means this is the first
        // resumed activity.
        resumedCounter = (i = resumedCounter) + 1;
        if (i == 0) { // first resumed activity
            // A resume after ON_PAUSE went out dispatches ON_RESUME directly. Otherwise it cancels
            // any pending delayed pause instead of re-sending the event.
            if (pauseSent) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME.toEvent());
                pauseSent = false;
            } else {
                // handler must be set before any second resume. It is only needed on this path.
                FontCallback.checkNotNull(handler);
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    @Override
    public final androidx.lifecycle.LifecycleRegistry getLifecycle() {
        return registry;
    }

    /**
     * Process-wide singleton, so all counters are shared across every activity.
     */
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
}
