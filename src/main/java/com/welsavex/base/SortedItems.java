/*
 * Builds a sorted array of list items using the shared comparator and checks the elements first.
 * The static block creates an empty instance when the class is loaded.
 */
package com.welsavex.base;

import java.util.Arrays;

public final class SortedItems {
    /**
     * A delegating ordering wrapped around an IndexedComparator built with 7, shared by every
     * instance.
     */
    public static final DelegatingOrdering COMPARATOR = new DelegatingOrdering(new IndexedComparator(7));

    // Touches the dependent classes so they are initialised together with this one.
    static {
        ItemListIterator iterator = ImmutableItemList.EMPTY_ITERATOR;
        new SortedItems(ArrayItemList.EMPTY);
        String text = TextDefaults.DEFAULT_TEXT;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public SortedItems(ArrayItemList items) {
        ItemListIterator iterator = ImmutableItemList.EMPTY_ITERATOR;
        Object[] array = (items == null ? Preconditions2.toList(items.listIterator(0)) : items).toArray();
        int length = array.length;
        ArrayChecks.checkElementsNotNull(length, array);
        // Sorts the array in place using the shared comparator.
        Arrays.sort(array, COMPARATOR);
        ImmutableItemList.asList(length, array);
    }
}
