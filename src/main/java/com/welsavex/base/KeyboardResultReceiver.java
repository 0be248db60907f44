package com.welsavex.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Receives the soft keyboard's show result; when the request left it hidden, the keyboard is toggled into place. */
public final class KeyboardResultReceiver extends ResultReceiver {
    public KeyboardResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // RESULT_UNCHANGED_HIDDEN (1) or RESULT_HIDDEN (3): the request did not show it, try again.
        if (resultCode == 1 || resultCode == 3) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    AppContextHolder.getContext().getSystemService("input_method");
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
