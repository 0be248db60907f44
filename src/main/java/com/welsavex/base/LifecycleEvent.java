package com.welsavex.base;

import androidx.lifecycle.Lifecycle;

/**
 * Lifecycle events in the order of {@link Lifecycle.Event}; {@link #toEvent()} gives the AndroidX one.
 */
public enum LifecycleEvent {
    /**
     * Names must match Lifecycle.Event's exactly; toEvent and of look them up by name, and valueOf
     * throws on a mismatch.
     */
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    /** The matching AndroidX lifecycle event. */
    public Lifecycle.Event toEvent() {
        return Lifecycle.Event.valueOf(name());
    }

    /** The event matching an AndroidX lifecycle event. */
    public static LifecycleEvent of(Lifecycle.Event event) {
        return valueOf(event.name());
    }
}
