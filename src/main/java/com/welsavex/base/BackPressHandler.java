package com.welsavex.base;

import androidx.activity.OnBackPressedCallback;

import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.CornerRadiusPrefsActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;
import com.welsavex.blank.activity.SettingsActivity;

/**
 * Back press on the preference screens: each finishes through its own save step, so a change is
 * handed back as the result (2 canvas, 3 corner radius, 5 scaling, 6 settings).
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressHandler(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2:
                ((CanvasPrefsActivity) target).saveResult();
                return;
            case 3:
                ((CornerRadiusPrefsActivity) target).saveResultToIntent();
                return;
            case 5:
                ((ScalingPrefsActivity) target).saveResult();
                return;
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                if (activity.settingsHelper != null && activity.settingsHelper.changed) {
                    activity.setResult(-1);
                }
                activity.finish();
            }
        }
    }
}
