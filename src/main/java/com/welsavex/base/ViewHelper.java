package com.welsavex.base;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view state kept without leaking the views. */
public final class ViewHelper {
    /**
     * Keys are weak; a value that holds its own view keeps that entry alive.
     */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewHelper() {
    }
}
