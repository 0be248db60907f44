package com.welsavex.base;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.SettingsActivity;

/**
 * Receives the "DATA" result of a default-preference screen opened from settings and shows it on
 * its row: 0 canvas (an ImageLayoutItem), 1 scaling (formatted text), 2 background colour (int),
 * 3 corner radii (already stored, so the row shows the stored summary).
 * Any OK result marks the settings as changed.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final SettingsActivity activity;
    public final int index;

    public ActivityResultHandler(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled or failed result changes nothing, not even the changed flag.
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        // Set before the row is updated, so an OK result counts as a change even with no data.
        if (activity.settingsHelper != null) {
            activity.settingsHelper.changed = true;
        }
        switch (index) {
            case 0: {
                // With no extra, falls back to the current layout item. If that is null too, the
                // row keeps its old value.
                ImageLayoutItem item = data == null ? null : (ImageLayoutItem) data.getParcelableExtra("DATA");
                if (item == null) {
                    item = ImageLayoutItem.current();
                }
                if (item != null) {
                    activity.binding.layoutItem.setValue(item.name);
                }
                return;
            }
            case 1: {
                String text = data == null ? null : data.getStringExtra("DATA");
                if (text == null) {
                    // Without text, the stored "scaling" float is formatted; it is 0.0 when unset.
                    text = ScalingFormatter.formatPercent(PreferenceStore.getInstance("").prefs.getFloat("scaling", 0.0F));
                }
                activity.binding.scalingItem.setValue(text);
                return;
            }
            case 2:
                // hasExtra is checked because the default 0 of getIntExtra can't be told apart
                // from a saved colour of 0.
                activity.binding.colorItem.setIndicatorColor(
                        data != null && data.hasExtra("DATA") ? data.getIntExtra("DATA", 0) : BgColorPrefsActivity.getSavedBgColor());
                return;
            case 3:
                activity.binding.cornerItem.setValue(BatchSettingsState.cornerSummary());
                return;
            default:
        }
    }
}
