package com.welsavex.base;

import android.app.Activity;

/**
 * Stand-in for UMP's request work: kind 4 runs a request on the helper's executor and answers on
 * the main thread. A consent update succeeds with status NOT_REQUIRED; a form load fails, since no
 * form exists.
 */
public final class ConsentUpdateTask implements Runnable {

    public final ConsentHelper helper;
    public final Activity activity;
    public final ConsentRequest request;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    public final int kind;
    public final boolean flag;

    public ConsentUpdateTask(ConsentHelper helper, Activity activity, ConsentRequest request, Runnable onSuccess, Runnable onFailure, int kind, boolean flag) {
        this.helper = helper;
        this.activity = activity;
        this.request = request;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // A form load is recognised only by the type of its success callback. It always answers
        // with onFailure and leaves the consent info untouched.
        if (onSuccess instanceof FormLoadSuccess) {
            MainThread.handler.post(onFailure);
            return;
        }
        // Consent info is marked updated before onSuccess is posted, so the success callback
        // already sees the new state.
        helper.consentInfoProvider.get().onUpdated();
        MainThread.handler.post(onSuccess);
    }
}
