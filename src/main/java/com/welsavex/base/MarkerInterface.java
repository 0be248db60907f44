/*
 * An empty interface with no members; implementing it adds no behaviour.
 */
package com.welsavex.base;

public interface MarkerInterface {}
