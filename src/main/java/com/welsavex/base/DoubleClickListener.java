/*
 * Scroll-to-top on double tap: a click more than 300 ms after the last recorded one is only
 * recorded, while a closer click scrolls the owner's page back to y=0 when scrollToTopEnabled is
 * set.
 */
package com.welsavex.base;

import android.view.View;

public final class DoubleClickListener implements View.OnClickListener {
    public final PageHolder owner;
    public long lastClickTime = 0L;

    public DoubleClickListener(PageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 300) {
            lastClickTime = time;
            return;
        }
        ScrollablePage content = owner.page;
        if (content.scrollToTopEnabled) {
            content.scrollView.scrollTo(content.scrollView.getScrollX(), 0);
        }
    }
}
