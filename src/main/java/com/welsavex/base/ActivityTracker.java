/*
 * Orders the live activities by their most recent create or resume, with the newest at the end of
 * activityList. Create and resume events move an activity to the end, destroy removes it, and the
 * other callbacks do nothing. getTopActivity scans from the end and skips activities that are
 * finishing or destroyed. The list has no locking; the lifecycle callbacks that change it arrive
 * on the main thread.
 */
package com.welsavex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/** Keeps the app's live activities in order (newest last), fed by the activity lifecycle callbacks. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public final LinkedList<Activity> activityList = new LinkedList<>();

    private ActivityTracker() {
    }

    /** Returns the process's ActivityThread via reflection, or null. */
    @SuppressLint("PrivateApi")
    public static Object getActivityThread() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke takes null as its target. Any reflective
            // failure returns null.
            return cls.getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The most recently resumed or created activity still alive, or null. */
    public Activity getTopActivity() {
        // For example, with [A, B] where B is finishing, the scan skips B and returns A.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list at most once. remove does nothing when
        // the activity is absent, so a first create just appends it.
        activityList.remove(activity);
        activityList.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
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
        // Without this removal the singleton would keep destroyed activities reachable.
        activityList.remove(activity);
    }
}
