package com.welsavex.base;

/**
 * Told when the user picks another item in a selectable list; as an {@link OnChangedListener} it
 * takes the picks of a selectable grid.
 */
public interface ItemChangeListener extends OnChangedListener {
    void onItemChanged(SelectableItem item);

    @Override
    default void onChanged(GridItem item) {
        // Compiles through Object; a GridItem that is not a SelectableItem throws
        // ClassCastException.
        onItemChanged((SelectableItem) (Object) item);
    }
}
