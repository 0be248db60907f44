/*
 * Updates a CounterState while holding its monitor: one method decrements the count and returns
 * the new value, the other sets the item set only if none is set yet.
 */
package com.welsavex.base;

import java.util.Set;

public final class CounterUpdater extends MiscUtils
{
    @Override
    public final int resolveIndex(final CounterState counterState) {
        synchronized (counterState) {
            return --counterState.count;
        }
    }

    @Override
    public final void collectItems(final CounterState counterState, final Set set) {
        synchronized (counterState) {
            if (counterState.items == null) {
                counterState.items = set;
            }
        }
    }
}
