package com.welsavex.base;

/** A row of a code-built option list, kept as the row view's tag; a disabled row ignores taps. */
public class ListItem {
    /**
     * Defaults to false, so every row takes taps unless this is set.
     */
    public boolean disabled;
}
