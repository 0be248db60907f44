package com.welsavex.base;

import androidx.viewpager2.widget.ViewPager2;

import com.welsavex.blank.activity.BatchImageEditorActivity;

/** Keeps the batch editor's shown page and its "n/total" indicator in step with the pager. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BatchImageEditorActivity activity;
    public final int flags;

    public PageChangeListener(BatchImageEditorActivity activity, int flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void onPageSelected(int position) {
        // editorState can be null here; the indicator still updates for the new page.
        if (activity.editorState != null) {
            // Stored so the editor state knows which image is shown.
            activity.editorState.currentIndex = position;
        }
        activity.updateIndicator(position);
    }
}
