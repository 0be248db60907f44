/*
 * Resolves, once when the class loads, reflective handles to ActivityThread and to Activity's
 * main-thread and token fields. Static initialisers run top to bottom through findClass, findField
 * and findMethod, which catch every Throwable and return null, so loading this class does not fail
 * when a member is missing. The method lookups read activityThreadClass, which the field order
 * sets first. Handles are made accessible up front so callers can invoke them directly.
 */
package com.welsavex.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hidden ActivityThread members used to relaunch an activity before API 28; each is null when
 * it cannot be found, and callers then fall back to Activity.recreate().
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This must stay above the method fields; if it is null, every findMethod call returns null.
     */
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField(Activity.class, "mMainThread");
    public static final Field tokenField = findField(Activity.class, "mToken");
    /**
     * Two performStopActivity signatures are probed. Either or both may be null, and callers use
     * whichever was found.
     */
    public static final Method performStopActivity3ParamsMethod =
            findMethod(activityThreadClass, "performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod =
            findMethod(activityThreadClass, "performStopActivity", android.os.IBinder.class, boolean.class);
    public static final Method requestRelaunchActivityMethod = findRelaunchMethod();

    private ActivityRecreateHelper() {
    }

    /**
     * Catching Throwable rather than only ClassNotFoundException also turns linkage errors into
     * null.
     */
    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            // If setAccessible throws on a restricted runtime, the catch below returns null as
            // well.
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findMethod(Class<?> owner, String name, Class<?>... types) {
        // Covers the case where ActivityThread itself was not found.
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /** requestRelaunchActivity exists in this form only on API 26 and 27. */
    private static Method findRelaunchMethod() {
        // On SDK 25 or 28, for example, this returns null without any reflection.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk != 26 && sdk != 27) {
            return null;
        }
        return findMethod(activityThreadClass, "requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
                java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
                android.content.res.Configuration.class, boolean.class, boolean.class);
    }
}
