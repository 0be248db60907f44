/*
 * Reacts to the pipette switch. Turning it off refreshes the preview. Turning it on copies the
 * image layout's on-screen pixels into a bitmap through PixelCopy, and PixelCopyCallback receives
 * that bitmap on the main thread.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.widget.CompoundButton;

import com.welsavex.blank.activity.HomeActivity;

/**
 * The pipette switch of the colour sub-tab: on, it copies the image layout's pixels and shows the
 * pipette (PixelCopyCallback picks the colour under it); off, it leaves the preview.
 */
public final class PipetteListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public final ColorPickerPanel view;

    public PipetteListener(HomeActivity activity, ColorPickerPanel view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag follows the switch even when the size check below returns before any copy.
        activity.editorState.isFlipped = isChecked;
        if (!isChecked) {
            activity.refreshPreviewIfNeeded();
            return;
        }
        PipetteView layout = activity.canvasView.getImageLayout();
        // A layout not yet measured has zero width or height, and createBitmap throws for a zero
        // size, so nothing is copied then.
        if (layout.getWidth() == 0 || layout.getHeight() == 0) {
            return;
        }
        activity.editorState.previewActive = true;
        activity.editorSettings.colorPosition = activity.editorSettings.selectedStripe;
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        int[] location = new int[2];
        layout.getLocationInWindow(location);
        // PixelCopy takes the source rect in window coordinates, which is why the view's location
        // in the window offsets its width and height.
        android.graphics.Rect rect = new android.graphics.Rect(location[0], location[1],
                location[0] + layout.getWidth(), location[1] + layout.getHeight());
        PixelCopy.request(activity.getWindow(), rect, bitmap, new PixelCopyCallback(activity, layout, bitmap),
                new Handler(Looper.getMainLooper()));
    }
}
