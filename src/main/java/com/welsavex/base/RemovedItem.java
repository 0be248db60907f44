/*
 * Holds a removed list item in a final field; prints as Removed[item].
 */
package com.welsavex.base;

public final class RemovedItem {
    public final ListItem item;

    public RemovedItem(ListItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
