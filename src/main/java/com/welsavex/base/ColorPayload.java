package com.welsavex.base;

/** Change sent to the colour sub-tab: 0 full rebind, 1 move the selections, 2 switch manual picking. */
public final class ColorPayload {
    public final int action;

    public ColorPayload(int action) {
        this.action = action;
    }
}
