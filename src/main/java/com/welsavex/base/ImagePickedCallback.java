package com.welsavex.base;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

/** Photos picked for the batch editor (kind 1): they are copied and added as pages. */
@SuppressWarnings("rawtypes")
public final class ImagePickedCallback implements ActivityResultCallback {
    public final int kind;
    public final ImageSaveDelegate delegate;

    public ImagePickedCallback(int kind, ImageSaveDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onActivityResult(Object result) {
        // A result that is not a list, or is empty, is ignored, so saveImages never gets an empty
        // list.
        if (result instanceof List && !((List) result).isEmpty()) {
            delegate.saveImages((List) result);
        }
    }
}
