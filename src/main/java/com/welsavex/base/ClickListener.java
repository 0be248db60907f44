package com.welsavex.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated clicks: a click within {@link #intervalMs} of the last
 * accepted one is dropped; accepted clicks go to {@link #onSingleClick(View)}.
 */
public abstract class ClickListener implements View.OnClickListener {
    /** Default gap between accepted clicks, in ms. */
    public static final long DEFAULT_INTERVAL_MS = 500L;

    /** Uptime of the last accepted click (0 before the first). */
    public long lastClickTime;
    /** Minimum gap between accepted clicks, in ms. */
    public final long intervalMs;

    public ClickListener() {
        // These defaults are no previous click and a 500 ms gap.
        this(0, DEFAULT_INTERVAL_MS);
    }

    /** @param lastClickTime start value of {@link #lastClickTime}, normally 0 */
    public ClickListener(int lastClickTime, long intervalMs) {
        this.lastClickTime = lastClickTime;
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // 0 means no click yet, and dropped clicks don't move the timer. With 500 ms, after a
        // click at 1000 a tap at 1200 is dropped and one at 1500 is accepted.
        if (lastClickTime == 0 || now - lastClickTime >= intervalMs) {
            lastClickTime = now;
            onSingleClick(view);
        }
    }

    /** An accepted click; does nothing unless overridden. */
    public void onSingleClick(View view) {
    }
}
