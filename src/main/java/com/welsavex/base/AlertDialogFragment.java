/*
 * Supplies the fragment's dialog: a preset Dialog if one was assigned, otherwise an empty
 * AlertDialog built on first use and cached for later calls. Cancel events are forwarded to an
 * optional listener.
 */
package com.welsavex.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends AppDialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    /**
     * May be null, in which case onCancel does nothing.
     */
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Only this fallback path clears the inherited showsDialog flag; a preset dialog
            // leaves it unchanged.
            showsDialog = false;
            if (this.alertDialog == null) {
                Context context = getContext();
                Checks.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
