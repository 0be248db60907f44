/*
 * Empty interface declaring no methods, so it serves only as a type.
 */
package com.welsavex.base;

public interface ViewStateMarker {
}
