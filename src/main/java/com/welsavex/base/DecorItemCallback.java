package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** What a picked-decoration chip acts on: the editor and its decoration panel. */
public final class DecorItemCallback {
    /**
     * The editor the chip acts on, and the panel that lists the picked decorations.
     */
    public final HomeActivity activity;
    public final DecorPanelView group;

    public DecorItemCallback(HomeActivity activity, DecorPanelView group) {
        this.activity = activity;
        this.group = group;
    }
}
