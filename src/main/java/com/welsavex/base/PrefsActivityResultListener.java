package com.welsavex.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Applies a value returned by one of the settings pickers and marks the settings as changed.
 * The kind selects the target: 0 canvas, 1 corner, 2 scaling, anything else background color.
 */
public final class PrefsActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final BatchSettingsDialog owner;

    public PrefsActivityResultListener(BatchSettingsDialog batchSettingsDialog, int n) {
        this.kind = n;
        this.owner = batchSettingsDialog;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        int n = this.kind;
        ActivityResult outcome = object;
        switch (n) {
            default: {
                // Only RESULT_OK (-1) is applied. A cancelled pick or any other code leaves the
                // settings and the changed flag untouched.
                if (outcome.getResultCode() != -1) return;
                Intent intent = outcome.getData();
                if (intent == null) return;
                // If "DATA" is missing, the default -1 is used. As an ARGB int, -1 is 0xFFFFFFFF,
                // which is opaque white.
                int color = intent.getIntExtra("DATA", -1);
                BatchSettingsDialog dialog = this.owner;
                dialog.settingsView.getBgColorPrefsView().setIndicatorColor(color);
                // The changed flag is set only after the view holds the new value. An ignored
                // result never marks the settings dirty.
                dialog.settingsState.changed = true;
                return;
            }
            case 2: {
                if (outcome.getResultCode() != -1) return;
                Intent intent = outcome.getData();
                if (intent == null) return;
                String value = intent.getStringExtra("DATA");
                BatchSettingsDialog dialog = this.owner;
                dialog.settingsView.getScalingPrefsView().setValue(value);
                dialog.settingsState.changed = true;
                return;
            }
            case 1: {
                if (outcome.getResultCode() != -1) return;
                Intent intent = outcome.getData();
                if (intent == null) return;
                // The corner screen returns CornerRadii and has already stored them, so the
                // summary is rebuilt from the stored radii.
                BatchSettingsDialog dialog = this.owner;
                dialog.settingsView.getCornerPrefsView().setValue(BatchSettingsState.cornerSummary());
                dialog.settingsState.changed = true;
                return;
            }
            case 0: {
                if (outcome.getResultCode() != -1) return;
                Intent intent = outcome.getData();
                // The canvas pick needs an ImageLayoutItem parcelable. Missing data or a missing
                // extra both end the call with no change.
                ImageLayoutItem selection = (ImageLayoutItem) (intent != null
                        ? intent.getParcelableExtra("DATA")
                        : null);
                if (selection == null) return;
                BatchSettingsDialog dialog = this.owner;
                dialog.settingsView.getCanvasPrefsView().setValue(selection.summary);
                dialog.settingsState.changed = true;
            }
        }
    }
}
