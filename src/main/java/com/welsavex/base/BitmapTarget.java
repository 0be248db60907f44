package com.welsavex.base;

/** Where a decoded bitmap is delivered. */
public interface BitmapTarget {
}
