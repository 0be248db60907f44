/*
 * Turns a switch change into an editor setting, then redraws. The checked state becomes
 * cutCornerFlag 1 or 0. kind is stored, but the handler never reads it.
 */
package com.welsavex.base;

import android.widget.CompoundButton;

import com.welsavex.blank.activity.HomeActivity;

/** The rounded/cut corner switch of the canvas panel (kind 1): cut corners when checked. */
public final class CornerFamilyListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final HomeActivity activity;

    public CornerFamilyListener(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.editorSettings.cutCornerFlag = isChecked ? 1 : 0;
        // The flag is written first, so the canvas reads the new value when it rebuilds its shape.
        activity.canvasView.updateShapeFromSize();
    }
}
