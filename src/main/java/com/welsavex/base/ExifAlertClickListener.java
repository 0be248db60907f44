package com.welsavex.base;

import android.content.DialogInterface;

/** Buttons of the "no EXIF data" alert: 0 keeps the alert on, 1 turns it off (pref alert_lacks_exif_data). */
public final class ExifAlertClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ExifAlertClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.get("").prefs.edit().putBoolean("alert_lacks_exif_data", kind == 0).apply();
        dialog.dismiss();
    }
}
