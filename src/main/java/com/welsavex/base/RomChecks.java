package com.welsavex.base;

import android.os.Build;
import android.text.TextUtils;

/** Detects the MIUI ROM, whose installed-apps access is an app-op rather than a permission. */
public final class RomChecks {
    private static Boolean targetRom;

    private RomChecks() {
    }

    public static synchronized boolean isTargetRom() {
        if (targetRom == null) {
            // Cached after the first call; a missing property gives "" and so false.
            targetRom = !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
        }
        return targetRom;
    }

    /** App-op checks exist from Android 4.4 (API 19). */
    public static boolean isOpCheckSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // SystemProperties is not public API; any reflection failure yields "", never an
            // exception.
            return (String) cls.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
