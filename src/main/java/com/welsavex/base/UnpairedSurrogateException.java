/*
 * An IllegalArgumentException whose message gives the unpaired surrogate's index and the size.
 */
package com.welsavex.base;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int size) {
        super(StringUtils.concat("Unpaired surrogate at index ", index, " of ", size));
    }
}
