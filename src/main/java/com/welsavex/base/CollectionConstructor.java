package com.welsavex.base;

/** Supplies a new, empty collection or map. */
public interface CollectionConstructor {
    /**
     * The result is untyped, so the caller casts it to the collection it expects.
     */
    Object createCollection();
}
