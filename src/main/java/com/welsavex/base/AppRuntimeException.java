package com.welsavex.base;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    /**
     * Creates the exception with the given message.
     *
     * @param message The detail message for the exception.
     */
    public AppRuntimeException(String message) {
        // Passes the message straight through; no cause is recorded.
        super(message);
    }
}
