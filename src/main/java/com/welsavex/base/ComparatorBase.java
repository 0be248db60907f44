/*
 * Stateless abstract Comparator base; the int constructor argument is ignored.
 */
package com.welsavex.base;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator
{
    public ComparatorBase() {}

    public ComparatorBase(final int i) {}
}
