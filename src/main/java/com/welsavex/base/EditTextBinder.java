/*
 * Moves the host's text watcher and end-icon focus listener from the EditText it tracked before to
 * the one now inside a TextInputLayout. It then gives the new field to the end-icon delegate and
 * applies that delegate again.
 */
package com.welsavex.base;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {
    public final TextFieldHost host;

    public EditTextBinder(TextFieldHost textFieldHost) {
        this.host = textFieldHost;
    }

    public final void bindEditText(TextInputLayout textInputLayout) {
        TextFieldHost textFieldHost = this.host;
        EditTextWatcher editTextWatcher = textFieldHost.textWatcher;
        // The same field is already bound; returning here keeps the watcher from being added
        // twice.
        if (textFieldHost.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = textFieldHost.editText;
        if (textView != null) {
            textView.removeTextChangedListener(editTextWatcher);
            // Only the delegate's own focus listener is cleared; any other focus listener on the
            // old field stays in place.
            if (textFieldHost.editText.getOnFocusChangeListener() == textFieldHost.getEndIconDelegate().getFocusListener()) {
                textFieldHost.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        textFieldHost.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(editTextWatcher);
        }
        textFieldHost.getEndIconDelegate().attachEditText(textFieldHost.editText);
        textFieldHost.applyEndIconDelegate(textFieldHost.getEndIconDelegate());
    }
}
