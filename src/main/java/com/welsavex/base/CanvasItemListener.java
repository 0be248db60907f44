package com.welsavex.base;

import com.welsavex.blank.activity.CanvasPrefsActivity;

/** Tap on a canvas preset row of the default-canvas screen (kind 5): selects and stores that preset. */
public final class CanvasItemListener implements ValueCallback2 {
    public final int kind;
    /** The screen that owns the list. */
    public final Object owner;

    public CanvasItemListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * owner must be a CanvasPrefsActivity and obj an ImageLayoutItem; the casts fail otherwise.
     */
    @Override
    public final void onValue(Object obj) {
        ((CanvasPrefsActivity) owner).selectItem((ImageLayoutItem) obj);
    }
}
