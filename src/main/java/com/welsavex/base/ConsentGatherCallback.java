package com.welsavex.base;

import android.util.Log;

import com.welsavex.blank.activity.TemplateListActivity;

/**
 * Told when the launcher's consent gathering has finished: it refreshes the menu (the privacy
 * options item depends on the consent status). Only the first call counts.
 */
public final class ConsentGatherCallback {

    /** The consent manager (GradientSource); only kept, the consent state is read through ConsentHelper. */
    public final Object consentManager;
    public final long startTime;
    public final TemplateListActivity activity;
    private boolean done;

    public ConsentGatherCallback(Object consentManager, long startTime, TemplateListActivity activity) {
        this.consentManager = consentManager;
        this.startTime = startTime;
        this.activity = activity;
    }

    public void onComplete(boolean complete) {
        // Later calls are ignored, e.g. an error arriving after success.
        if (done) {
            return;
        }
        done = true;
        // The time since startTime, e.g. 1000 and now 1250 give 250 ms. The complete flag is only
        // logged.
        Log.d("ConsentGatherCallback", "consent gathered: " + complete + " in " + (System.currentTimeMillis() - startTime) + " ms");
        // The menu is refreshed only while the activity is alive.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.invalidateOptionsMenu();
        }
    }
}
