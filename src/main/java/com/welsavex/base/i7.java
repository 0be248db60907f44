/*
 * Click listener that dismisses the dialog it was given, whichever view is clicked.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.view.View;

/** Click handler; kind 8 closes the given dialog. */
public final class i7 implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public i7(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
