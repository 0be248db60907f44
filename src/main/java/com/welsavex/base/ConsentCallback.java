package com.welsavex.base;

import android.app.Activity;

/**
 * Kind 2: the consent update succeeded. A form would be shown here if one were required (never,
 * with the stand-in); then whether gathering is complete is saved and passed on.
 */
public final class ConsentCallback implements Runnable {

    /** The consent manager (GradientSource); only kept, the consent state is read through ConsentHelper. */
    public final Object consentManager;
    public final Activity activity;
    public final ConsentGatherCallback callback;
    public final int kind;

    public ConsentCallback(Object consentManager, Activity activity, ConsentGatherCallback callback, int kind) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The status is read from the process-wide ConsentHelper, not from consentManager.
        boolean complete = ConsentHelper.get(activity).consentInfoProvider.get().isGatheringComplete();
        // Saved in the "" store under consentGatheringComplete. apply updates memory at once and
        // writes the file in the background.
        PreferenceStore.getInstance("").prefs.edit().putBoolean("consentGatheringComplete", complete).apply();
        // The result is passed on after the save, so anything the callback triggers already reads
        // the new value.
        callback.onComplete(complete);
    }
}
