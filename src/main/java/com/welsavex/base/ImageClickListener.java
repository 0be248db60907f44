/*
 * Handles taps on a batch page by reading the page's ImageItem from the panel's tag, which
 * ImagePanelView.bind sets, and passing it to the binder's delegate.
 */
package com.welsavex.base;

import android.os.SystemClock;
import android.view.View;

/** Tap on a batch page (kind 0): shows that page; taps within 500 ms of the last one are ignored. */
public final class ImageClickListener implements View.OnClickListener {
    public final LongHolder lastClick;
    public final ImagePanelView panelView;
    public final ImageItemBinder binder;
    public final int kind;

    public ImageClickListener(LongHolder lastClick, ImagePanelView panelView, ImageItemBinder binder, int kind) {
        this.lastClick = lastClick;
        this.panelView = panelView;
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Listeners given the same holder share one window, and elapsed realtime is unaffected by
        // wall-clock changes.
        if (now - lastClick.value < 500L) {
            return;
        }
        // The time is stamped before the tag check, so even a tap on an untagged page restarts the
        // window.
        lastClick.value = now;
        Object item = panelView.getTag();
        if (item instanceof ImageItem) {
            binder.delegate.onItemClick((ImageItem) item);
        }
    }
}
