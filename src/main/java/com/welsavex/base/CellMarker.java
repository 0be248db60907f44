/*
 * Empty marker interface with no methods, used only as a type.
 */
package com.welsavex.base;

public interface CellMarker {
}
