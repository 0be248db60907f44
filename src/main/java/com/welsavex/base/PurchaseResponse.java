package com.welsavex.base;

/** The billing service's answer to a purchase request: a response code (0 is OK) and a debug message. */
public class PurchaseResponse {
    /**
     * Any code other than 0 must be treated as a failed request.
     */
    public final int responseCode;
    public final String debugMessage;

    public PurchaseResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
