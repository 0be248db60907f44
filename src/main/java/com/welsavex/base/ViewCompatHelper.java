package com.welsavex.base;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view values kept without leaking the views. */
public final class ViewCompatHelper {
    /**
     * Keys are weak: an entry goes once nothing else holds its view, unless the value holds that
     * view.
     */
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    /** Same map as {@link #tags} (the name GradientSource reads). */
    public static final WeakHashMap<View, Object> viewRegistry = tags;

    private ViewCompatHelper() {
    }
}
