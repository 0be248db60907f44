package com.welsavex.base

/**
 * Names the shrunk code uses for library and app classes: the host activity and fragment of a view
 * are AndroidX's FragmentActivity and Fragment, and a colour slot of a palette list is a ColorItem.
 */
typealias HostActivity = androidx.fragment.app.FragmentActivity

typealias HostFragment = androidx.fragment.app.Fragment

/**
 * Same type as ColorItem, so values pass between the two names with no conversion.
 */
typealias ColorSlot = ColorItem
