/*
 * Handles a click on one settings row. After the debounce check, it starts the preference screen
 * chosen by kind through the matching result launcher held by the dialog.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.CornerRadiusPrefsActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;

/**
 * A row of the batch settings sheet: opens its default-preference screen for a result
 * (0 canvas, 1 corner radius, 2 scaling, 3 background colour).
 */
public final class PrefsClickListener implements View.OnClickListener {
    public final LongHolder lastClickTime;
    public final Context context;
    public final BatchSettingsDialog dialog;
    public final int kind;

    public PrefsClickListener(LongHolder lastClickTime, Context context, BatchSettingsDialog dialog, int kind) {
        this.lastClickTime = lastClickTime;
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // ClickDebounce decides from the shared lastClickTime, and a rejected click starts
        // nothing.
        if (!ClickDebounce.accept(lastClickTime)) {
            return;
        }
        switch (kind) {
            case 0:
                dialog.canvasPickerLauncher.launch(new Intent(context, CanvasPrefsActivity.class));
                return;
            case 1:
                dialog.cornerPickerLauncher.launch(new Intent(context, CornerRadiusPrefsActivity.class));
                return;
            case 2:
                // The scaling screen goes through imagePickerLauncher.
                dialog.imagePickerLauncher.launch(new Intent(context, ScalingPrefsActivity.class));
                return;
            // Any kind other than 0 to 2, such as 3 or 7, opens the background colour screen.
            default:
                dialog.bgColorPickerLauncher.launch(new Intent(context, BgColorPrefsActivity.class));
        }
    }
}
