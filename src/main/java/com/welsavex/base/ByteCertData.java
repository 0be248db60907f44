package com.welsavex.base;

/** A certificate given by its bytes. */
public final class ByteCertData extends CertData {
    private final byte[] bytes;

    public ByteCertData(byte[] bytes) {
        // Keeps the given array, and getBytes returns that same array, not a copy.
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
