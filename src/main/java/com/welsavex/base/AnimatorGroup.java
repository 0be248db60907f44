/*
 * Runs a list of ViewAnimatorWrapper items as one group: start applies the shared start delay,
 * interpolator and proxy listener to each wrapped view's ViewPropertyAnimator and starts it, and
 * cancel stops each one. The started flag turns a repeated start or cancel into a no-op, and only
 * cancel clears it here.
 */
package com.welsavex.base;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimatorGroup {
    public final ArrayList animators = new ArrayList();
    public final AnimatorProxyListener updateHolder = new AnimatorProxyListener(this);
    public LifecycleCallbacks updateListener;
    public Interpolator interpolator;
    public long startDelay = -1L;
    public boolean started;

    public AnimatorGroup() {
    }

    public final void cancel() {
        if (!this.started) return;

        for (Object item : this.animators) {
            ((ViewAnimatorWrapper) item).cancel();
        }

        this.started = false;
    }

    public final void start() {
        if (this.started) return;

        for (Object item : this.animators) {
            ViewAnimatorWrapper gv = (ViewAnimatorWrapper) item;
            // A startDelay of -1, or any other negative value, means no delay is pushed to the
            // wrappers.
            if (this.startDelay >= 0L) {
                gv.setStartDelay(this.startDelay);
            }
            Interpolator ip = this.interpolator;
            if (ip != null) {
                View view = gv.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(ip);
                }
            }
            if (this.updateListener != null) {
                // Every wrapper gets the same updateHolder, which was built with this group,
                // rather than updateListener itself.
                gv.setListener(this.updateHolder);
            }
            // A wrapper whose viewRef yields null is skipped without error.
            View view = gv.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }

        this.started = true;
    }
}
