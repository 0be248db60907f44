package com.welsavex.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// Yields the view itself, then every view nested below it.
public fun viewChildren(v: View): Sequence<View> {
    // Lazy: nothing is walked until the sequence is iterated.
    return sequence {
        yield(v)
        // A plain View has no children, so the sequence ends after it.
        if (v is ViewGroup) {
            yieldAll(v.descendants)
        }
    }
}
