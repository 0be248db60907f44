/*
 * Receives the Uris picked for the batch editor and appends them after its current images, passing
 * the current image count as the insert position.
 */
package com.welsavex.base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.welsavex.blank.activity.BatchImageEditorActivity;

import java.util.List;

/** Photos picked for the batch editor: they are added after the last page. */
public final class PickResultCallback implements ActivityResultCallback<List<Uri>> {
    public final int flags;
    public final BatchImageEditorActivity activity;

    public PickResultCallback(int flags, BatchImageEditorActivity activity) {
        this.flags = flags;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(List<Uri> uris) {
        // Null or empty means nothing was picked, so addImages is never called for a cancelled
        // pick.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        ImagePickerHelper.addImages(activity, uris, activity.editorState.images.size(), null);
    }
}
