package com.welsavex.base;

import android.content.DialogInterface;

/** "Leave anyway" of the batch editor's exit question (kind 1): closes the screen. */
public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ImageSaveDelegate delegate;

    public ConfirmExitListener(int kind, ImageSaveDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored: any click this listener receives closes the activity.
        delegate.activity.finish();
    }
}
