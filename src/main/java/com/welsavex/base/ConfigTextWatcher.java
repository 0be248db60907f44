/*
 * Watches an edit field and, after each change, stores its text on the owning dialog's config
 * state. The index given at construction decides which of the two text fields on that state
 * receives it. Only afterTextChanged does any work; the before and during callbacks have empty
 * switches.
 */
package com.welsavex.base;

import android.text.Editable;
import android.text.TextWatcher;

public final class ConfigTextWatcher implements TextWatcher {
    public final int index;
    public final ConfigDialogFragment owner;

    public ConfigTextWatcher(ConfigDialogFragment configDialogFragment, int i) {
        this.index = i;
        this.owner = configDialogFragment;
    }

    private final void onFirstBeforeChange(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onSecondBeforeChange(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onFirstTextChange(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onSecondTextChange(int i, int i2, int i3, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // Index 0 writes primaryText; any other index, not just 1, falls to the default branch and
        // writes secondaryText.
        switch (this.index) {
            case 0:
                ConfigState xe = this.owner.configState;
                if (xe == null) {
                    xe = null;
                }
                // A null editable stores null; otherwise the current text goes through
                // StringUtils2.trim and its string form is stored.
                String text = editable == null ? null : editable.toString();
                xe.primaryText = text == null ? null : StringUtils2.trim(text).toString();
                return;
            default:
                ConfigState xe2 = this.owner.configState;
                if (xe2 == null) {
                    xe2 = null;
                }
                String text2 = editable == null ? null : editable.toString();
                xe2.secondaryText = text2 == null ? null : StringUtils2.trim(text2).toString();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.index) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.index) {
        }
    }
}
