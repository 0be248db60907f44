/*
 * Abstract base type with only a public no-argument constructor and no members.
 */
package com.welsavex.base;

public abstract class AbstractMarker {

    public AbstractMarker() {
    }
}
