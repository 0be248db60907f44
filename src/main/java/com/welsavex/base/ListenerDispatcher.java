/*
 * Hands its listener set to the GradientPaint base and, on notifyListener, dispatches a
 * ListenerEvent built with the value 12.
 */
package com.welsavex.base;

import java.util.Set;

public final class ListenerDispatcher extends GradientPaint implements ListenerCallback {
    public ListenerDispatcher(Set set) {
        super(set);
    }

    @Override // com.welsavex.base.ListenerCallback
    public final void notifyListener() {
        dispatch(new ListenerEvent(12));
    }
}
