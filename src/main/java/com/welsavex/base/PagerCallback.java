package com.welsavex.base;

import androidx.viewpager2.widget.ViewPager2;

import com.welsavex.blank.activity.HomeActivity;

/** Page changes of the editor's tab pager (kind 2): leaving a page ends the pipette preview; the sticker selection stays only on the text page. */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;
    public final int kind;

    public PagerCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for every page, the text page included, so any switch ends the pipette preview.
        activity.refreshPreviewIfNeeded();
        // Page 3 is the text page; leaving for any other page drops the sticker selection.
        if (position != 3 && activity.canvasView != null) {
            activity.canvasView.clearStickerSelection();
        }
    }
}
