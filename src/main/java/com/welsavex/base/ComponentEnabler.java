/*
 * Turns an app component on or off through the package manager. It logs the outcome and sends any
 * exception to the log instead of throwing it.
 */
package com.welsavex.base;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentEnabler {
    public static void setComponentEnabled(final Context context, final Class clazz, final boolean enabled) {
        try {
            // state 1 = enabled, 2 = disabled; flag 1 = don't kill the app
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enabled ? 1 : 2, 1);
            // Reached only when the package manager call returned without throwing.
            LogFacade.get().log();
        } catch (Exception e) {
            LogFacade.get().log(e);
        }
    }

    static {
        // Creates the log tag once, when the class is first loaded.
        LogFacade.createTag("PackageManagerHelper");
    }
}
