/*
 * One listener per toolbar button sends a tap, by its kind, to the batch editor activity: its
 * presenter, its fragment manager, its image picker launcher or its removal method. Listeners
 * built with the same LongHolder share one last-click time, which the debounce check in onClick
 * reads.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.BatchImageEditorActivity;

/**
 * Buttons of the batch editor, guarded against double taps: 0 cancel (asks before dropping edits),
 * 1 export every page to the gallery, 2 batch settings, 3 add photos, 4 remove the shown photo.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final LongHolder lastClickTime;
    public final BatchImageEditorActivity activity;
    public final int kind;

    public ToolbarClickListener(LongHolder lastClickTime, BatchImageEditorActivity activity, int kind) {
        this.lastClickTime = lastClickTime;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // ClickDebounce decides from the holder whether this tap counts; a rejected tap does
        // nothing.
        if (!ClickDebounce.accept(lastClickTime)) {
            return;
        }
        switch (kind) {
            case 0:
                activity.presenter.handleBackPress();
                return;
            case 1:
                // With no images there is nothing to export, so the export subscription is not
                // started.
                if (!activity.editorState.images.isEmpty()) {
                    new CornerLabelFormatter(0, activity.presenter).subscribeOnce();
                }
                return;
            case 2:
                // Looking the tag up first keeps a second settings dialog from being added while
                // one is shown.
                if (activity.getSupportFragmentManager().findFragmentByTag("BatchSettingsDialog") == null) {
                    new BatchSettingsDialog().show(activity.getSupportFragmentManager(), "BatchSettingsDialog");
                }
                return;
            case 3:
                activity.pickImagesLauncher.launch("image/*");
                return;
            // Any kind other than 0 to 3 removes the current image.
            default:
                activity.removeCurrentImage();
        }
    }
}
