package com.welsavex.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Snackbar settings of the legacy editor (blankj SnackbarUtils' fields): a = the last snackbar,
 * b = parent view, c = message, d = message colour, e = background colour, f = background
 * resource, g = duration, h = action text, i = action colour, j = action, k = bottom margin.
 * -16777217 marks a colour that is not set, -1 a resource that is not set.
 */
public final class ok {
    public static final int COLOR_DEFAULT = -16777217;
    public static WeakReference<Snackbar> a;
    public final View b;
    public CharSequence c = "";
    public int d = COLOR_DEFAULT;
    public int e = COLOR_DEFAULT;
    public int f = -1;
    public int g = Snackbar.LENGTH_SHORT;
    public CharSequence h = "";
    public int i = COLOR_DEFAULT;
    public View.OnClickListener j;
    public int k;

    public ok(View parent) {
        this.b = parent;
    }
}
