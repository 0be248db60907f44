package com.welsavex.base;

import java.net.URL;

/**
 * Outcome of one log upload request: HTTP status, the redirect target (or null) and how long the
 * server asks the client to wait before the next request, in ms.
 */
public final class HttpResponse2 {
    public final int code;
    public final URL redirectUrl;
    /**
     * Milliseconds, not seconds; stored as given, with no range check.
     */
    public final long nextRequestMillis;

    public HttpResponse2(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
