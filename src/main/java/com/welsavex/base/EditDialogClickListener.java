package com.welsavex.base;

import android.content.DialogInterface;
import android.text.Editable;

import io.reactivex.rxjava3.functions.Action;

/**
 * The text-edit dialog's actions: kind 0 (OK) hands the text to the activity's TextInputListener,
 * kind 1 (Cancel) only closes; kind 4 (run shortly after showing) puts the keyboard up.
 */
public final class EditDialogClickListener implements DialogInterface.OnClickListener, Action {

    public final DialogFactory dialog;
    public final int kind;

    public EditDialogClickListener(DialogFactory dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Only OK reports the text, and only when the host activity implements TextInputListener.
        if (kind == 0 && dialog.getActivity() instanceof TextInputListener) {
            Editable text = dialog.editText.getText();
            ((TextInputListener) dialog.getActivity()).onTextAdded(dialog.id, text == null ? null : text.toString());
        }
        // Every kind closes the dialog, OK included when the host has no listener.
        d.dismiss();
    }

    @Override
    public void run() {
        // run ignores kind, and does nothing while there is no edit field.
        if (dialog.editText != null) {
            dialog.editText.requestFocus();
            DeviceUtils.showSoftInput(dialog.editText);
        }
    }
}
