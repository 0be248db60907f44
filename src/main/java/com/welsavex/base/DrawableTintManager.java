/*
 * Keeps one lazily created tint manager that wraps a TintResourceManager, and applies TintSpec
 * tints to drawables. getInstance creates the instance on first use, and initialize attaches an
 * HttpRequestInfo hook object to the resource manager while holding the manager's lock. applyTint
 * works on any drawable without the instance; getDrawable forwards to the resource manager.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
    public static final PorterDuff.Mode DEFAULT_MODE;
    public static DrawableTintManager instance;
    public TintResourceManager resourceManager;

    static {
        DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    }

    /**
     * Shares the class lock with initialize, so concurrent first calls create just one instance,
     * and later calls to initialize keep it.
     */
    public static synchronized DrawableTintManager getInstance() {
        if (instance == null) {
            initialize();
        }

        return instance;
    }

    public static synchronized PorterDuffColorFilter createTintFilter(int color, PorterDuff.Mode mode) {
        return TintResourceManager.getPorterDuffColorFilter(color, mode);
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableTintManager();
            DrawableTintManager instance = DrawableTintManager.instance;
            instance.resourceManager = TintResourceManager.get();
            TintResourceManager manager = instance.resourceManager;
            HttpRequestInfo hooks = new HttpRequestInfo(0);
            synchronized (manager) {
                manager.hooks = hooks;
            }
        }

    }

    public static void applyTint(Drawable drawable, TintSpec tint, int[] state) {
        int[] originalState = drawable.getState();
        // The tint goes ahead only when mutate returns the same object, so the filter lands on
        // this drawable's own state rather than one shared with other drawables; if mutate returns
        // another object the tint is skipped.
        if (drawable.mutate() == drawable) {
            // Setting an empty state and then the original one makes a stateful LayerDrawable push
            // its state to its layers again after mutate.
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                drawable.setState(new int[0]);
                drawable.setState(originalState);
            }

            if (tint.hasTintList || tint.hasTintMode) {
                PorterDuffColorFilter noFilter = null;
                ColorStateList tintList;
                if (tint.hasTintList) {
                    tintList = (ColorStateList) tint.tintList;
                } else {
                    tintList = null;
                }

                // Without a tint mode the default mode is used; without a tint list the filter
                // stays null, so setColorFilter(null) clears any filter.
                PorterDuff.Mode mode = TintResourceManager.DEFAULT_MODE;
                if (tint.hasTintMode) {
                    mode = (PorterDuff.Mode) tint.tintMode;
                }

                PorterDuffColorFilter filter = noFilter;
                if (tintList != null) {
                    filter = noFilter;
                    if (mode != null) {
                        // The colour for the given state, or 0 when the list has no match, becomes
                        // a filter with the chosen mode.
                        int color = tintList.getColorForState(state, 0);
                        filter = TintResourceManager.getPorterDuffColorFilter(color, mode);
                    }
                }

                drawable.setColorFilter(filter);
            } else {
                drawable.clearColorFilter();
            }

        }
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }
}
