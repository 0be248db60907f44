/*
 * Holds a reference to a byte array; the array stays mutable.
 */
package com.welsavex.base;

public final class ByteData {
    public final byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }
}
