/*
 * Receives two byte arrays together through one callback method.
 */
package com.welsavex.base;

public interface KeyPairListener {
    void onKeyPair(byte[] first, byte[] second);
}
