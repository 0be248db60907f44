/*
 * Takes both equality and the hash from the subclass's getBytes, so two certificates of any
 * CertData subclasses are equal and hash alike whenever their encoded bytes match.
 */
package com.welsavex.base;

import java.util.Arrays;

/** A signing certificate, compared by its encoded bytes. */
public abstract class CertData {
    public abstract byte[] getBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof CertData && Arrays.equals(getBytes(), ((CertData) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
