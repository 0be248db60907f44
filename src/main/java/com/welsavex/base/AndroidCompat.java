/*
 * Static helpers that let an Activity show over the lock screen and build a class loader that
 * searches its own path before its parent.
 */
package com.welsavex.base;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class AndroidCompat {
    public static void doNothing() {
    }

    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader parentLoader, String path) {
        return new DelegateLastClassLoader(path, parentLoader);
    }

}
