/*
 * Forwards a child drawable's invalidate and schedule requests to a host drawable, so the host
 * redraws and runs the child's animation callbacks; the child argument is ignored.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {
    public final HostDrawable target;

    public DrawableCallbackDelegate(HostDrawable target) {
        this.target = target;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        target.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        target.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        target.unscheduleSelf(what);
    }
}
