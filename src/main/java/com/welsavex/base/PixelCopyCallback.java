/*
 * Handles the result of a PixelCopy request. On success it installs the copied bitmap as the
 * editor background, samples the color at the view centre for item 3 and shows the pipette at the
 * centre. On failure it logs the error code and reports it as an exception.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.welsavex.blank.activity.HomeActivity;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final HomeActivity activity;
    public final PipetteView view;
    public final Bitmap bitmap;

    public PixelCopyCallback(HomeActivity activity, PipetteView view, Bitmap bitmap) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == 0) {
            HomeActivity homeActivity = activity;
            EditorState editorData = homeActivity.editorState;
            Bitmap bitmap = editorData.backgroundBitmap;
            Bitmap bitmap2 = this.bitmap;
            // The old bitmap is recycled only when it is a different object and not already
            // recycled, so the new copy is never recycled.
            if (bitmap != bitmap2) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    editorData.backgroundBitmap.recycle();
                }
                editorData.backgroundBitmap = bitmap2;
            }
            PipetteView pipetteView = this.view;
            // Shifting right by one halves the size, e.g. 400x300 gives 200,150, the same point as
            // the 0.5 fractions set below.
            int width = pipetteView.getWidth() >> 1;
            int height = pipetteView.getHeight() >> 1;
            homeActivity.intentHelper.getClass();
            homeActivity.applyImageColor(3, editorData.getOrCreateItem(3, IntentHelper.getPixelColor(bitmap2, width, height)));
            pipetteView.fractionX = 0.5f;
            pipetteView.fractionY = 0.5f;
            pipetteView.pipetteActive = true;
            // Redraws the view so the pipette appears at its new position.
            pipetteView.invalidate();
            return;
        }
        int initState = HomeActivity.DEFAULT_INDEX;
        // The non-zero PixelCopy result code is part of the message, so the log and the reported
        // exception both show why the copy failed.
        String message = "pixelCopy error = " + result;
        ErrorLogger.log(message);
        ((AppLogger) AppContainer.instance.logger).logException(new RuntimeException(message));
    }
}
