package com.welsavex.base;

/** A value produced by a mapping. */
public interface MappedValue {
}
