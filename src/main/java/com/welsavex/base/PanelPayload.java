package com.welsavex.base;

/** Change sent to the background tab: which sub-tab (index) to update and the sub-tab's own payload. */
public final class PanelPayload {
    /**
     * Position of the sub-tab that should update; payload is that sub-tab's own change object.
     */
    public final int index;
    public final Object payload;

    public PanelPayload(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }
}
