package com.welsavex.base;

/** A store of secret values kept under aliases. */
public interface SecureStore {
}
