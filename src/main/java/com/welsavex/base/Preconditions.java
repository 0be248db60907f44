/*
 * Collects the running app's package name, long version code, version name, default locale tag and
 * SDK level into an immutable value. current() reads these from the package manager and platform,
 * and toRequestParams() flattens them into string query parameters, one map entry per field.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Who is asking the app server: this app's package, version, language and Android level. */
public final class Preconditions {

    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final String language;
    public final int sdkInt;

    public Preconditions(String packageName, long versionCode, String versionName, String language, int sdkInt) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.language = language;
        this.sdkInt = sdkInt;
    }

    /** The values of the running app. */
    public static Preconditions current() {
        Context context = AppUtils2.getApplication();
        long code = 0;
        String name = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfoCompat gives the full long version code on every SDK level.
            code = PackageInfoCompat.getLongVersionCode(info);
            // A missing versionName becomes "", so version_name is never null in the request map.
            name = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Version 0 then asks for any version.
        }
        return new Preconditions(context.getPackageName(), code, name, Locale.getDefault().toLanguageTag(), Build.VERSION.SDK_INT);
    }

    /** The values as request query parameters. */
    public Map<String, String> toRequestParams() {
        // A HashMap, so the order of the parameters is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("package", packageName);
        params.put("version_code", String.valueOf(versionCode));
        params.put("version_name", versionName);
        params.put("lang", language);
        params.put("sdk", String.valueOf(sdkInt));
        return params;
    }
}
