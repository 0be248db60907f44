package com.welsavex.base;

/** A list that applies a change to the item at a position. */
public interface ListAdapter {
    void update(int position, StateBundle state);
}
