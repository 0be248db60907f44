/*
 * Collects dialog settings in a DialogParams and turns them into an AppAlertDialog in create.
 * Setters return the builder so calls chain. create copies only the parts that were set, so a
 * dialog with no message or view gets none.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds an AppAlertDialog from DialogParams (title, message, view, buttons, cancelable), like
 * AlertDialog.Builder with its params object open to callers.
 */
public final class DialogBuilder {

    public final Context context;
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.context = context;
        this.params = new DialogParams(context);
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is read from resources when the setter runs, not when the dialog is built.
        params.positiveText = context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    /** A negative button that only closes the dialog. */
    public DialogBuilder setNegativeButton(int textId) {
        return setNegativeButton(textId, null);
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = new AppAlertDialog(context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (params.view != null) {
            dialog.setView(params.view);
        }
        // A button is added only when its text was set; a listener given without text is dropped.
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        // Cancelable is always applied, so it stays at the params default of true unless a caller
        // changed it.
        dialog.setCancelable(params.cancelable);
        return dialog;
    }
}
