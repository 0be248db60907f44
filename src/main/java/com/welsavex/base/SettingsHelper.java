package com.welsavex.base;

import com.blankj.utilcode.util.AppUtils;

/** State of the settings screen: whether a default changed (so the caller reloads them). */
public class SettingsHelper {
    /** Set once any default preference was changed on the screen. */
    public boolean changed;

    /** The app's version name, e.g. "1.2.0"; empty when unknown. */
    public static String getVersionName() {
        // A null name becomes "", so callers never concatenate the text "null".
        String name = AppUtils.getAppVersionName();
        return name == null ? "" : name;
    }
}
