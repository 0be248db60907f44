/*
 * Holds one shared Marker built from a fixed message text and the number 3.
 */
package com.welsavex.base;

public abstract class ErrorMessages {
    public static final Marker noFurtherExceptions = new Marker(
            "No further exceptions", 3);
}
