/*
 * A shared singleton that appends each non-null ListItem to the builder holder's items list and
 * ignores null entries.
 */
package com.welsavex.base;

import java.util.ArrayList;

public final class ListItemAdder extends TypefaceCache {

    public static final ListItemAdder INSTANCE = new ListItemAdder();

    public ListItemAdder() {
        super(0);
    }

    @Override
    public final void addItem(ListBuilder builder, Object obj) {
        ListItem item = (ListItem) obj;
        if (item != null) {
            ((ArrayList) builder.holder.items).add(item);
        }
    }
}
