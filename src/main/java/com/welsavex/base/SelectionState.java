/*
 * Holds two selection flags and copies both with a field-by-field clone.
 */
package com.welsavex.base;

public final class SelectionState implements Cloneable {
    public boolean selected;
    public boolean checked;

    @Override
    public final SelectionState clone() {
        try {
            return (SelectionState) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
