package com.welsavex.base;

/** Turns raw bytes into the data type a loader hands on. */
public interface BufferConverter {
    /**
     * Class of the objects that wrapBuffer produces.
     */
    Class getElementClass();

    Object wrapBuffer(byte[] bytes);
}
