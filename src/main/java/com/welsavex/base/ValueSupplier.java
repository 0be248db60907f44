/*
 * Declares a single no-argument accessor that returns an untyped value.
 */
package com.welsavex.base;

public interface ValueSupplier {
    Object get();
}
