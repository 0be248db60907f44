/*
 * Callers fill the public fields after make and then call show, which builds and shows a new
 * long-duration Snackbar on view at each call.
 */
package com.welsavex.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar message with an optional action, filled in field by field and then shown. */
public final class MessageBar {
    public final View view;
    public String text;
    public String actionText;
    public int actionColor;
    public View.OnClickListener action;

    private MessageBar(View view) {
        this.view = view;
    }

    public static MessageBar make(View view) {
        return new MessageBar(view);
    }

    public void show() {
        Snackbar snackbar = Snackbar.make(view, text == null ? "" : text, Snackbar.LENGTH_LONG);
        // The action and its colour are applied only when both actionText and action are set; if
        // only one is set, it is ignored.
        if (actionText != null && action != null) {
            snackbar.setAction(actionText, action);
            snackbar.setActionTextColor(actionColor);
        }
        snackbar.show();
    }
}
