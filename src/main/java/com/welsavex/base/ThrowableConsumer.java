package com.welsavex.base;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welsavex.base.app.AppUpdateTipsBR;
import com.welsavex.base.model.VersionInfo;
import com.welsavex.blank.activity.TemplateListActivity;
import com.welsavex.whiteborder.R;

/**
 * Takes the result of an async step, a value or a Throwable. Kind 1: the launcher's version check;
 * a newer version brings up an update tip whose button goes through AppUpdateTipsBR.
 */
public final class ThrowableConsumer {

    public final int kind;
    public final Object target;

    public ThrowableConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void accept(Object value) {
        if (value instanceof Throwable) {
            // A failed check (e.g. no network) is only logged; no date is stored, so the next start asks again.
            ErrorLogger.log((Throwable) value, "request failed");
            return;
        }
        // The target is cast to the launcher activity, so this handler fits only that target.
        TemplateListActivity activity = (TemplateListActivity) target;
        VersionInfo info = (VersionInfo) value;
        // A dialog cannot be shown over an activity that is finishing or destroyed.
        if (info == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        long installed;
        try {
            // getLongVersionCode also counts the major part of the version code, so it compares
            // with the server's long.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            installed = PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // With no own package info there is nothing to compare, so no tip is shown.
            return;
        }
        // Only a strictly newer version that has a download URL brings up the tip.
        if (info.versionCode <= installed || TextUtils.isEmpty(info.url)) {
            return;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.new_version_title, info.versionName))
                .setMessage(info.content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.update, (dialog, which) -> activity.sendBroadcast(
                        new Intent(activity, AppUpdateTipsBR.class).putExtra(AppUpdateTipsBR.EXTRA_URL, info.url)))
                .show();
    }
}
