package com.welsavex.base;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon of a text input: shows the icon while the field has text, and clears
 * the field when the icon is clicked.
 */
public class SliderHelper {
    public final TextInputLayout layout;
    public EditText editText;

    public SliderHelper(TextInputLayout layout) {
        this.layout = layout;
        // Null when the layout holds no EditText; refreshState then hides the icon.
        this.editText = layout.getEditText();
    }

    /** Shows the icon only while the field has text. */
    public void refreshState() {
        // A missing field or a missing Editable counts as empty, so the icon is hidden rather than
        // shown over nothing.
        Editable text = editText == null ? null : editText.getText();
        update(text != null && text.length() > 0);
    }

    /** Shows or hides the clear icon. */
    public void update(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}
