package com.welsavex.base

/**
 * The MultiType adapter (com.drakeet.multitype): each registered item class is bound by its own
 * delegate, and an item whose class is not registered falls back to the first registered
 * supertype. All of it is the library's MultiTypeAdapter, through ItemAdapter.
 */
open class BlurTypeAdapter @JvmOverloads constructor(
    items: List<Any> = ArrayList(),
    initialCapacity: Int = 0
) : ItemAdapter(items, initialCapacity) {

    /** Same as the primary constructor, with the initial capacity of the type table first. */
    constructor(initialCapacity: Int, items: List<Any>) : this(items, initialCapacity)
}
