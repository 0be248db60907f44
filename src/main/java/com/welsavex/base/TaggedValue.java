/*
 * Pairs an int tag with any Object value; both are fixed at construction.
 */
package com.welsavex.base;

public final class TaggedValue
{
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value)
    {
        this.tag = tag;
        this.value = value;
    }
}
