/*
 * Builds its dialog as a ViewRefresher using the fragment's theme and applies the style flags to
 * it. Styles 1 to 3 hide the title, and style 3 also makes the window neither focusable nor
 * touchable. Other dialog types use the superclass handling.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class FlagDialogFragment extends AppDialogFragment {
    @Override
    public Dialog createDialog() {
        ViewRefresher vr = new ViewRefresher(getHostContext(), dialogTheme);
        return vr;
    }

    @Override
    public final void applyDialogFlags(Dialog dialog, int dialogFlags) {
        if (dialog instanceof ViewRefresher) {
            final ViewRefresher vr = (ViewRefresher) dialog;
            switch (dialogFlags) {
                case 3:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // falls through: this style also hides the title
                case 1:
                case 2:
                    vr.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            super.applyDialogFlags(dialog, dialogFlags);
        }
    }
}
