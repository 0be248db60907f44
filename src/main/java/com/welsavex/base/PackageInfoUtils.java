package com.welsavex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoUtils {
    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context)
            throws PackageManager.NameNotFoundException {
        // PackageInfoFlags exists only from Android API level 33 onward.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
    }
}
