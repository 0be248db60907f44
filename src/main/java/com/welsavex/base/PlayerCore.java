package com.welsavex.base;

/** The part of a player that keeps a boolean option and the listeners told of its change. */
public class PlayerCore {
    /**
     * Starts false, the Java default for a field.
     */
    public boolean optionEnabled;
    public final EventDispatcher listeners = new EventDispatcher();
}
