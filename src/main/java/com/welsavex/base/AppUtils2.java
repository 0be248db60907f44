package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

/** Holds the running Application so code without a Context can reach it. */
public final class AppUtils2 {

    private static Application application;

    private AppUtils2() {
    }

    /** Called by BaseApp.onCreate. */
    public static void setApplication(Application app) {
        application = app;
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
