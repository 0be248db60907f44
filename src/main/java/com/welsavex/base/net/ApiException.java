/*
 * An unchecked exception that carries only a message, so API failures can be thrown without being
 * declared.
 */
package com.welsavex.base.net;

public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
