/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.welsavex.base;

public abstract class AbstractMarker2 {
    public AbstractMarker2() {
    }
}
