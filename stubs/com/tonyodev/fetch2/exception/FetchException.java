// Stand-in for Fetch2's com.tonyodev.fetch2.exception.FetchException (Fetch2 is not served):
// the download manager's error, a message and an error code.
package com.tonyodev.fetch2.exception;

/** Error of the download manager: a message and an error code. */
public class FetchException extends RuntimeException {
    /** Error code, 0 when unknown. */
    public final int code;

    public FetchException(String message, int code) {
        super(message);
        this.code = code;
    }

    public FetchException(String message) {
        this(message, 0);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }
}
