/*
 * Declares an empty abstract subclass of ColorResolver that adds no members of its own.
 */
package com.welsavex.base;

public abstract class AbstractSavedState extends ColorResolver
{
}
