package com.welsavex.base;

import android.app.Activity;

/** Stand-in for UMP's ConsentForm: there is no form page, so showing it dismisses it at once without error. */
public final class LoadedConsentForm {

    public void show(Activity activity, FormDismissListener listener) {
        // Posted rather than called inline, so the listener never runs inside show. The null means
        // no error.
        MainThread.handler.post(() -> listener.onConsentFormDismissed(null));
    }
}
