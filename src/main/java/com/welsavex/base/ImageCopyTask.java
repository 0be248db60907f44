/*
 * Runs one of several editor jobs for HomeActivity as a Callable, chosen by taskId: copying the
 * edited images, reading the canvas's maximum image layout size, or generating a bitmap from the
 * editor settings.
 */
package com.welsavex.base;

import android.net.Uri;
import android.util.Pair;

import com.welsavex.blank.activity.HomeActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageCopyTask implements Callable<Object> {
    // 0 copies the edited images, 1 and 2 read the layout size, anything else builds the bitmap.
    public final int taskId;
    public final HomeActivity activity;

    public ImageCopyTask(HomeActivity homeActivity, int i) {
        this.taskId = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.taskId) {
            case 0:
                HomeActivity homeActivity = this.activity;
                EditorSettings editorSettings = homeActivity.editorSettings;
                EditorState state = homeActivity.editorState;
                Uri fromStorage = editorSettings.inputUri;
                // The input image is required even when only the second item is to be copied.
                if (fromStorage == null) {
                    throw new FileNotFoundException("copyImageFile: originalUri is null");
                }
                Uri fileUri = null;
                // Each flag is cleared before its copy runs, so it stays cleared even if the copy
                // throws. A later call made without the flag being set again copies nothing.
                if (state.isSaved) {
                    state.isSaved = false;
                    fromStorage = FileUtils.copyImage(fromStorage);
                } else {
                    fromStorage = null;
                }
                if (state.isEnabled) {
                    state.isEnabled = false;
                    // Only the item at index 1 of the texture groups is copied, and its absence
                    // while the flag is set is an error.
                    SlotItem it = (SlotItem) state.textureGroups.get(1);
                    if (it == null) {
                        throw new RuntimeException("copyImageFile: getSecondBlurBgItem is null");
                    }
                    fileUri = FileUtils.copyImage(it.uri);
                }
                // Each half of the pair is null when its flag was not set; for example, isSaved
                // true and isEnabled false gives a copy of the input paired with null.
                return new Pair(fromStorage, fileUri);

            case 1:
                return this.activity.canvasView.getImageLayoutMaxSize();

            // Returns the same result as case 1.
            case 2:
                return this.activity.canvasView.getImageLayoutMaxSize();

            default:
                return ImageUtils.generateImageBitmapSafe(this.activity.editorSettings);
        }
    }
}
