/*
 * It holds no state, and the private constructor makes DEFAULT the only instance.
 */
package com.welsavex.base;

/** Decoder query modes. */
public final class MediaTypes {
    public static final MediaTypes DEFAULT = new MediaTypes();

    private MediaTypes() {
    }
}
