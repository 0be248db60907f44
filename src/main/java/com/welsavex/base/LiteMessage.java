package com.welsavex.base;

/** A message that keeps the fields it does not know. */
public abstract class LiteMessage {
    /**
     * Starts as the shared EMPTY instance, not null, so readers need no null check.
     */
    public UnknownFields unknownFields = UnknownFields.EMPTY;
}
