package com.welsavex.base;

import android.widget.EditText;

/** Show/hide-password toggle of a text field (the field whose transformation it switches). */
public abstract class PasswordToggleHelper {
    /**
     * The field whose input transformation this toggle switches; the owner assigns it.
     */
    public EditText textField;

    /** Updates the toggle icon after the field changed. */
    public abstract void refreshState();
}
