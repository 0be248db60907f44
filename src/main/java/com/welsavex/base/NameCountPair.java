/*
 * Mutable pair of a name and a count; these start as null and 0.
 */
package com.welsavex.base;

public final class NameCountPair {
    public String name;
    public int count;
}
