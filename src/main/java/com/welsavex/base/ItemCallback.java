package com.welsavex.base;

import com.welsavex.blank.activity.BatchImageEditorActivity;

/** Kind 3: taps on a batch page; marks the tapped page as the shown one. */
public final class ItemCallback {
    public final int kind;
    public final BatchImageEditorActivity activity;

    public ItemCallback(int kind, BatchImageEditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Shows the page of the item. */
    public void onItemClick(ImageItem item) {
        int index = activity.editorState.images.indexOf(item);
        if (index >= 0) {
            activity.editorView.getPager().setCurrentItem(index, true);
        }
    }
}
