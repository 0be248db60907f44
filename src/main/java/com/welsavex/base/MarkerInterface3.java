/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.welsavex.base;

public interface MarkerInterface3 {
}
