/*
 * Keeps flags about one activity instance, matched by reference: onActivityStarted sets started,
 * and onActivityDestroyed sets destroyed and drops the reference; the other callbacks do nothing
 * and no flag is reset here.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being relaunched: it notes when the old instance is started, stopped or
 * destroyed so the relaunch can tell whether it happened.
 */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;
    public boolean started;
    public boolean stopQueued;
    public boolean destroyed;
    public final int identity;

    public LifecycleCheckCallbacks(Activity activity) {
        this.currentActivity = activity;
        // Hash code taken once at construction, so it outlives the cleared currentActivity
        // reference.
        this.identity = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Reference equality: another instance of the same activity class does not match.
        if (currentActivity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            // Once cleared, later callbacks no longer match this instance.
            currentActivity = null;
            destroyed = true;
        }
    }
}
