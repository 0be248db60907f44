package com.welsavex.base;

import androidx.activity.OnBackPressedCallback;

/** Back in the batch editor (kind 0): asks before dropping edited pages. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final ImageSaveDelegate delegate;

    public BackPressCallback(int kind, ImageSaveDelegate delegate) {
        super(true);
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void handleOnBackPressed() {
        delegate.handleBackPress();
    }
}
