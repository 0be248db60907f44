package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The settings an alert dialog is built from (like AlertController.AlertParams): title, message,
 * custom view, the two buttons and whether it can be cancelled.
 */
public final class DialogParams {
    public final Context context;
    /**
     * A null title or message is left off the dialog.
     */
    public CharSequence title;
    public CharSequence message;
    public View view;
    /**
     * A button is added only when its text is non-null; a null listener still adds the button.
     */
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /** True (the default) lets back and outside touches cancel the dialog. */
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
