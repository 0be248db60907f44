package com.welsavex.base;

/** A queued player event; kind names what the listener is told. */
public class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
