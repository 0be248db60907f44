/*
 * Runs after the editor's image list changes: it reads the image count from the activity's editor
 * state, shows the bottom bar only while images remain, and either clears the indicator or points
 * it at the pager's page.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.BatchImageEditorActivity;

/** Refreshes the batch editor's indicator and bottom bar after its pages change. */
public final class DataChangeCallback implements Runnable {
    public final int flags;
    public final BatchImageEditorActivity activity;

    public DataChangeCallback(int flags, BatchImageEditorActivity activity) {
        this.flags = flags;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both the view and the state are dereferenced below, so if either is missing the run ends
        // without changing anything.
        if (activity.editorView == null || activity.editorState == null) {
            return;
        }
        int count = activity.editorState.images.size();
        activity.showBottomBar(count > 0);
        if (count == 0) {
            // With no images there is no position to show, so the indicator text is emptied.
            activity.editorView.getIndicatorTv().setText("");
        } else {
            activity.updateIndicator(activity.editorView.getPager().getCurrentItem());
        }
    }
}
