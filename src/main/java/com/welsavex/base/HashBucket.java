package com.welsavex.base;

/** Parallel arrays of sorted hashes and their keys, as used by array-backed maps. */
public class HashBucket {
    /**
     * A new bucket holds nothing: size 0 and zero-length arrays.
     */
    public int size;
    public int[] hashes = new int[0];
    public Object[] keys = new Object[0];
}
