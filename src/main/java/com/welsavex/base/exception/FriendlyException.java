package com.welsavex.base.exception;

/** A failure whose message is meant for the user and is shown as it is. */
public class FriendlyException extends RuntimeException {
    public FriendlyException(String message) {
        super(message);
    }

    /**
     * The cause keeps the technical failure behind the message shown to the user.
     */
    public FriendlyException(String message, Throwable cause) {
        super(message, cause);
    }
}
