package com.welsavex.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/** Receives the soft keyboard's show result; when the request left it hidden, the keyboard is toggled into place. */
public final class KeyboardResultReceiver extends ResultReceiver {
    public KeyboardResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // The request did not show it: try again.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            // The application context is used, since the receiver may fire after the requesting
            // view is gone.
            InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput flips the keyboard's state, so it runs only when the keyboard
                // was reported hidden.
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
