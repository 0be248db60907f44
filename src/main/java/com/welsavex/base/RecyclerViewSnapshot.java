/*
 * Plain mutable record of a RecyclerView, an enabled flag, a position range and a span count.
 */
package com.welsavex.base;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewSnapshot {

    public boolean enabled;
    public int startPosition;
    public int endPosition;
    public int spanCount;
    public RecyclerView recyclerView;
}
