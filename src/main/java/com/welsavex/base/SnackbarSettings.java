package com.welsavex.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Snackbar settings of the legacy editor (blankj SnackbarUtils' fields). COLOR_DEFAULT marks a
 * colour that is not set, -1 a background resource that is not set.
 */
public final class SnackbarSettings {
    public static final int COLOR_DEFAULT = -16777217;
    /**
     * Held weakly so that a dismissed snackbar and its view hierarchy can still be collected.
     */
    public static WeakReference<Snackbar> lastSnackbar;
    public final View parent;
    /**
     * Empty text and a short duration until the caller sets them; action stays null until set.
     */
    public CharSequence message = "";
    public int messageColor = COLOR_DEFAULT;
    public int backgroundColor = COLOR_DEFAULT;
    public int backgroundResource = -1;
    public int duration = Snackbar.LENGTH_SHORT;
    public CharSequence actionText = "";
    public int actionColor = COLOR_DEFAULT;
    public View.OnClickListener action;
    /**
     * Zero until set.
     */
    public int bottomMargin;

    public SnackbarSettings(View parent) {
        this.parent = parent;
    }
}
