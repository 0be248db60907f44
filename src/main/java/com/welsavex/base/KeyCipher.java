package com.welsavex.base;

import android.content.Context;

import java.security.KeyStore;

/** Wraps and unwraps stored keys with a named algorithm ("None" leaves them as they are). */
public interface KeyCipher {
    String getAlgorithm();

    void prepare(SecureStore store, String alias, Context context);

    byte[] wrapKey(SecureStore store, int version, KeyStore.Entry entry, byte[] key);

    /**
     * Must undo wrapKey given the same store, version and entry, returning the original key bytes.
     */
    byte[] unwrapKey(SecureStore store, int version, KeyStore.Entry entry, byte[] wrapped);
}
