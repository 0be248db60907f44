package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/** A tap on the empty canvas (kind 0) ends the pipette preview and clears the sticker selection. */
public final class CanvasClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public CanvasClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Runs before the selection is cleared.
        activity.refreshPreviewIfNeeded();
        // Lists are re-synced only when clearStickerSelection() returns true.
        if (activity.canvasView.clearStickerSelection()) {
            activity.syncSelectedItems(null);
        }
    }
}
