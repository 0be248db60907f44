package com.welsavex.base;

/**
 * Supplies a ProvidedValue on each call and takes no input.
 */
public interface ValueSupplier3 {
    ProvidedValue get();
}
