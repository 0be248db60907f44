package com.welsavex.base;

/** Names where a recorded event came from. */
public final class EventSource {
    public static final EventSource INSTANCE = new EventSource("app");

    public final String name;

    public EventSource(String name) {
        this.name = name;
    }
}
