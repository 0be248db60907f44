package com.welsavex.base;

import android.util.Log;

/** Told when the privacy options form closes; error is null, or why no form could be shown. */
public final class FormDismissListener {

    public void onConsentFormDismissed(String error) {
        if (error != null) {
            Log.w("FormDismissListener", "privacy options form: " + error);
        }
    }
}
