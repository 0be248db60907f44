/*
 * Holds one TypefaceCompat built at class load, shared by all callers.
 */
package com.welsavex.base;

/** The shared TypefaceCompat implementation. */
public final class TypefaceCompatLoader {
    public static final TypefaceCompat impl = new TypefaceCompat();

    private TypefaceCompatLoader() {
    }
}
