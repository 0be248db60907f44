/*
 * Lets an ArrayList be used where an Iterable is expected; iteration reads the stored list
 * directly, so changes to that list show through.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListIterable implements Iterable
{
    public final ArrayList items;

    public ListIterable(ArrayList items)
    {
        this.items = items;
    }

    @Override
    public final Iterator iterator()
    {
        return this.items.iterator();
    }
}
