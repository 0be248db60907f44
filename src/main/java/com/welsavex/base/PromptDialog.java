package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A message dialog with a cancel button and a confirming button. */
public class PromptDialog {
    private final AlertDialog.Builder builder;

    public PromptDialog(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public PromptDialog setMessage(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    /** A button that only closes the dialog. */
    public PromptDialog setNegativeButton(int textRes) {
        // With a null listener the click only dismisses the dialog.
        builder.setNegativeButton(textRes, null);
        return this;
    }

    public PromptDialog setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textRes, listener);
        return this;
    }

    /**
     * Builds and shows in one step; each call creates a new dialog from the same settings.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
