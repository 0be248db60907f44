package com.welsavex.base;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Keeps a side sheet settling towards a target state (like SideSheetBehavior's state-settling
 * tracker): {@link #settle(int)} posts the settling step (TaskRunnable2's default case) once per frame.
 */
public final class SideSheetTask {
    /** Kind that TaskRunnable2 runs as a settling step (its default case). */
    public static final int SETTLE_KIND = -1;

    public final SideSheetBehavior<?> behavior;
    /** The sheet view. */
    public final View view;
    /** State to apply when settling ends. */
    public int targetState;
    /** Whether a settling step is queued. */
    public boolean posted;

    public SideSheetTask(SideSheetBehavior<?> behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /** Settles towards the state, queueing a step unless one is queued already. */
    public void settle(int state) {
        // Without a sheet view there is nothing to post on, so the request is dropped.
        if (view == null) {
            return;
        }
        // The target is updated even when a step is already queued, so the queued step settles to
        // the latest state.
        targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(view, new TaskRunnable2(SETTLE_KIND, this));
            // While this is set, later calls only replace targetState. The step has to clear it
            // before a new post can happen.
            posted = true;
        }
    }
}
