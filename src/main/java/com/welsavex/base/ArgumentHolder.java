/*
 * Holds two arrays of the same length, values and their handlers, with one slot per argument. Each
 * slot starts as null.
 */
package com.welsavex.base;

public final class ArgumentHolder
{
    public final Object[] values;

    public final ArgumentHandler[] handlers;

    public ArgumentHolder(ArgumentSource source, int argCount)
    {
        this.values = new Object[argCount];
        this.handlers = new ArgumentHandler[argCount];
    }
}
