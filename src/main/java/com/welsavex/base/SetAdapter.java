/*
 * Wraps a set and, on notifyChanged, passes a new ListenerAction built with 10 to forEachListener.
 */
package com.welsavex.base;

import java.util.Set;

public final class SetAdapter extends GradientPaint implements Notifiable {
    public SetAdapter(Set set) {
        super(set);
    }

    @Override
    public final void notifyChanged() {
        forEachListener(new ListenerAction(10));
    }
}
