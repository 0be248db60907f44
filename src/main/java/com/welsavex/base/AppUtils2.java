package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;

/** Holds the running Application so code without a Context can reach it. */
public final class AppUtils2 {

    private static Application application;
    private static java.lang.reflect.Method currentApplicationMethod;

    private AppUtils2() {
    }

    /** Called by BaseApp.onCreate. */
    public static void setApplication(Application app) {
        application = app;
        Utils.init(app);
    }

    /** The process's current Application as the framework knows it, else the utilcode one. */
    public static Application currentApplication() {
        try {
            if (currentApplicationMethod == null) {
                currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            Application current = (Application) currentApplicationMethod.invoke(null);
            if (current != null) {
                return current;
            }
        } catch (ReflectiveOperationException e) {
            // fall back below
        }
        return Utils.getApp();
    }

    /**
     * The running Application. Before BaseApp has registered it, the process's current
     * Application is asked for (it exists once the framework has created it).
     */
    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application registered yet", e);
            }
        }
        return application;
    }

    /** Resolves a theme attribute of the context's theme; null when the theme lacks it. */
    public static TypedValue resolveThemeAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
