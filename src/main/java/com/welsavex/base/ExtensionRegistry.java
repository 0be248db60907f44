package com.welsavex.base;

/** Registry of message extensions (none are registered by this app). */
public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry();
}
