package com.welsavex.base;

import com.drakeet.multitype.ItemViewDelegate;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's multi-type list adapter (com.drakeet.multitype): each registered item class is
 * bound by its own delegate over a list shared with its owner. Registering a class again replaces
 * its delegate.
 */
public class ItemAdapter extends MultiTypeAdapter {

    public ItemAdapter() {
        super(new ArrayList<>());
    }

    public ItemAdapter(List items) {
        // A null list becomes a new empty list; any other list is used as given, so later changes
        // to it show in the adapter.
        super(items == null ? new ArrayList<>() : items);
    }

    public ItemAdapter(List items, int initialCapacity) {
        super(items == null ? new ArrayList<>() : items, initialCapacity);
    }

    /**
     * Registers the delegate (an ItemViewDelegate or ItemViewBinder) of an item class, whatever
     * item type the delegate is declared with; the library's typed register is used when the types
     * already match.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(Class<?> clazz, Object delegate) {
        // Gives an IllegalArgumentException naming the object, instead of a bare
        // ClassCastException from the cast below.
        if (!(delegate instanceof ItemViewDelegate)) {
            throw new IllegalArgumentException("not an ItemViewDelegate: " + delegate);
        }
        // The casts only drop the generic types; the delegate still gets every item of clazz in
        // the list.
        register((Class<Object>) clazz, (ItemViewDelegate<Object, ?>) delegate);
    }

    /** Same as {@link #register(Class, Object)}. */
    public void registerBinder(Class<?> clazz, Object delegate) {
        register(clazz, delegate);
    }

    /** Rebinds every item. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Same as {@link #refresh()}. */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** The item at a position. */
    public Object getItem(int position) {
        // A position outside the current list throws IndexOutOfBoundsException.
        return getItems().get(position);
    }
}
