package com.welsavex.base;

import android.util.Log;

/** Kind 0: the consent update failed; the error is logged and gathering ends as not complete. */
public final class ConsentErrorCallback implements Runnable {

    /** The consent manager (GradientSource); only kept, the consent state is read through ConsentHelper. */
    public final Object consentManager;
    public final int kind;
    public final ConsentGatherCallback callback;

    public ConsentErrorCallback(Object consentManager, int kind, ConsentGatherCallback callback) {
        this.consentManager = consentManager;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // No error details are logged.
        Log.w("ConsentErrorCallback", "consent info update failed");
        // false is still reported, so the launcher refreshes its menu after a failure too.
        callback.onComplete(false);
    }
}
